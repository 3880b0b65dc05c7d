/*
 * Binder stub that gives the caller a writable descriptor for a new png file under the service's
 * external files directory. Transaction 1 reads a package name and a subdirectory key, then builds
 * a timestamped file name. It checks that the path stays inside the base directory, creates the
 * file and writes the reply. The reply is a no-exception header followed by flag 1 and the
 * descriptor, or flag 0 alone. The concrete subclass must be RemoteService.ServiceBinder, because
 * the handler casts itself to reach the owning service.
 */
package com.hihonor.quickengine

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import java.io.File
import java.io.FileOutputStream
import org.brivirel.honorcard.service.RemoteService

abstract class ScreenshotBinderStub() : Binder(), IInterface {

    init { this.attachInterface(this, "org.brivirel.render.jsruntime.ipc.IRemoteService") }

    final override fun asBinder(): IBinder = this

    @Throws(RemoteException::class)
    final override fun onTransact(
        code: Int,
        data: Parcel,
        reply: Parcel?,
        flags: Int
    ): Boolean {
        // Only code 1 is handled here. INTERFACE_TRANSACTION answers with the descriptor string,
        // and any other code falls back to Binder's default handling.
        if (code != 1) {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply!!.writeString("org.brivirel.render.jsruntime.ipc.IRemoteService")
                return true
            }
            return super.onTransact(code, data, reply, flags)
        }
        val desc = "org.brivirel.render.jsruntime.ipc.IRemoteService"
        // Rejects parcels whose interface token does not match the descriptor.
        data.enforceInterface(desc)
        val pkg = data.readString()
        val key1 = data.readString()
        // Throws ClassCastException if the subclass is not a RemoteService.ServiceBinder.
        val service = (this as RemoteService.ServiceBinder).outer
        val base = service.getExternalFilesDir(null)
        val dir = File(base, key1)
        // Example: pkg "com.x" at time 12345 gives "com.x_12345.png".
        val filename = "${pkg}_${System.currentTimeMillis()}.png"
        val file = File(dir, filename)
        // Canonical paths resolve ".." and links, so a key such as "../other" fails the check and
        // the caller gets flag 0. When base is null, the check runs against the working directory
        // instead.
        if (!isWithin(base ?: File("."), dir) || !isWithin(dir, file)) {
            reply!!.writeNoException()
            reply.writeInt(0)
            return true
        }
        if (!dir.exists()) dir.mkdirs()
        // hands the caller a descriptor to write the png into
        val pfd = FileOutputStream(file).use { ParcelFileDescriptor.dup(it.fd) }
        reply!!.writeNoException()
        if (pfd != null) {
            reply.writeInt(1)
            // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which makes the descriptor close itself
            // once it is written.
            pfd.writeToParcel(reply, 1)
        } else {
            reply.writeInt(0)
        }
        return true
    }

    private fun isWithin(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        // The trailing separator stops "/a/bc" from counting as inside "/a/b".
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }
}
