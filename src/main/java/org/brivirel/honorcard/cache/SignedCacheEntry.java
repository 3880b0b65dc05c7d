/*
 * Cache entry that takes its digest data from a cert archive described by a CertFileInfo.
 * verifySignature runs the install interceptor, then reads hash.json from the archive into info's
 * algorithm and digest map and deletes the archive. After that it either passes the digest keys to
 * the callback, removes rootDir and reports the install, or throws CacheException 1108.
 */
package org.brivirel.honorcard.cache;

import android.content.Context;

import com.hihonor.quickengine.CertFileInfo;
import com.hihonor.quickengine.CertUtils;
import com.hihonor.quickengine.SubpackageInfo;
import com.hihonor.quickengine.InstallInterceptProvider;
import com.hihonor.quickengine.Logger2;
import com.hihonor.quickengine.SynchronizedFlagGuard;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.brivirel.honorcard.cache.utils.CacheReporter;
import org.brivirel.honorcard.runtime.ProviderManager;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignedCacheEntry extends CacheEntry {
    public final CertFileInfo info;

    public SignedCacheEntry(
            Context context, String key, int type, long lastModified, boolean forPackage,
            SubpackageInfo component, File certDir, StreamZipExtractor entryStream,
            CertFileInfo info, SynchronizedFlagGuard guard, String publicKey) {
        super(context, key, type, lastModified, forPackage, component, certDir, entryStream, guard,
                publicKey);
        this.info = info;
        // The stream's listener is replaced with one that points back at this entry and carries
        // key as its path.
        entryStream.listener = new EntryFileListener(this, key);
    }

    @Override
    public final void verifySignature(File rootDir, File versionDir) throws IOException, CacheException {
        // The provider is looked up by name and cast without a check, and it runs on the cert file
        // and versionDir before the cert is read.
        InstallInterceptProvider installInterceptor = (InstallInterceptProvider) ProviderManager.getDefault()
                .getProvider("InstallInterceptProvider");
        installInterceptor.intercept(
                context, info.certFile, versionDir, info.fileName, info.sizeLimit, info.timeout);
        File cert = info.certFile;
        FileInputStream fis = null;
        ZipInputStream zis = null;
        JSONObject hashJson = null;
        try {
            fis = new FileInputStream(cert);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry = zis.getNextEntry();
            // Only the first zip entry is examined; if it is not named hash.json, hashJson stays
            // null.
            if (entry != null && "hash.json".equals(entry.getName())) {
                String hashContent = CertUtils.readString(zis);
                hashJson = new JSONObject(hashContent);
            }
        } catch (FileNotFoundException e) {
            // Find, read and parse failures are only logged, which leaves hashJson null so that
            // the later check decides the outcome.
            Logger2.warn("StreamSignature", "Fail to find CERT");
        } catch (IOException e) {
            Logger2.warn("StreamSignature", "Fail to read hash.json");
        } catch (JSONException e) {
            Logger2.warn("StreamSignature", "Fail to parse hash.json");
        } finally {
            CertUtils.closeQuietly(zis);
            CertUtils.closeQuietly(fis);
        }
        if (hashJson != null) {
            // A missing algorithm field defaults to SHA-256, and digests must be a JSON object
            // that maps each key to its hash string.
            info.algorithm = hashJson.optString("algorithm", "SHA-256");
            JSONObject digestJson = hashJson.optJSONObject("digests");
            if (digestJson == null) {
                throw new CacheException(1108, "digests is invalid", info.fileName, info.sizeLimit, info.timeout);
            } else {
                HashMap<String, String> digests = new HashMap<>();
                for (Iterator<String> it = digestJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String hash = digestJson.optString(key);
                    digests.put(key, hash);
                }
                info.digests = digests;
            }
        }
        // The cert file is deleted whether or not parsing succeeded, and this happens before the
        // validity check.
        cert.delete();
        // Without a parsed hash.json, this test depends on whatever algorithm and digests info
        // already held; if either is null, the method throws 1108.
        if (info.algorithm != null && info.digests != null) {
            Set<String> fileSet = info.digests.keySet();
            if (callback != null) {
                String pkg = null;
                if (component != null) {
                    pkg = component.name;
                }
                // The callback receives the entry key, the component name as package (null when
                // there is no component) and the digest keys.
                callback.notifyFileList(key, pkg, fileSet);
            }
            DirectoryUtil.deleteFile(rootDir.getAbsoluteFile());
            CacheReporter.reportInstall(context, component, type, versionDir, key, sizeLimit, timeout);
            return;
        }
        throw new CacheException(1108, "cert file is invalid", info.fileName, info.sizeLimit, info.timeout);
    }
}
