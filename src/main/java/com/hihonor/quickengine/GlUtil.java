/*
 * Helpers for OpenGL ES 2.0 setup: shader programs, error logging and direct float buffers.
 * createProgram compiles a fixed vertex shader that transforms positions by uMVPMatrix and texture
 * coordinates by uTexMatrix, compiles the caller's fragment shader through loadShader, and links
 * the two. A return of 0 signals failure; errors are logged, not thrown. Every GL call here needs
 * a current GL context on the calling thread.
 */
package com.hihonor.quickengine;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtil {

    /**
     * Shared 4x4 identity matrix filled once in the static block; it is a plain array, so a write
     * by any caller changes it for every other user.
     */
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private GlUtil() {
    }

    /**
     * glGetError reports one pending error flag and clears it. GL_NO_ERROR (0) returns false;
     * otherwise op is logged with the hex error code and true is returned.
     */
    public static boolean checkGlError(String op) {
        int glGetError = GLES20.glGetError();
        if (glGetError == 0) {
            return false;
        }
        StringBuilder builder = FlagLogger.newBuilder(op, ": glError 0x");
        builder.append(Integer.toHexString(glGetError));
        Utils.logWithTag("VIDEO_RECORD_TAG :checkGlError error : ", builder.toString(), "GlUtil");
        return true;
    }

    /**
     * GL location lookups return -1 for a name not found in the program; this only logs, and the
     * caller continues with the negative value.
     */
    public static void checkLocation(int location, String label) {
        if (location < 0) {
            Logger3.error("GlUtil", "VIDEO_RECORD_TAG :checkLocation Unable to locate '" + label + "' in program");
        }
    }

    /**
     * Each float takes 4 bytes, so 8 coordinates allocate 32 bytes. Native byte order lets GL read
     * the values as written, and rewinding to position 0 makes reads start at the first float
     * rather than after the last put.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(coords.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(coords);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }

    public static int createProgram(String fragmentSource) {
        int program;
        // 35633 is GL_VERTEX_SHADER; every program built here shares this vertex shader source.
        int vertexShader = loadShader(35633, "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n");
        if (vertexShader == 0) {
            return 0;
        }
        // 35632 is GL_FRAGMENT_SHADER; a failed compile of either shader returns 0 before any
        // program object is created.
        int fragmentShader = loadShader(35632, fragmentSource);
        if (fragmentShader == 0) {
            return 0;
        }
        int glCreateProgram = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (glCreateProgram == 0) {
            Logger3.error("GlUtil", "VIDEO_RECORD_TAG :Could not create program");
        }
        GLES20.glAttachShader(glCreateProgram, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(glCreateProgram, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(glCreateProgram);
        int[] linkStatus = new int[1];
        // 35714 is GL_LINK_STATUS; any value other than 1 (GL_TRUE) logs the program info log,
        // deletes the program and returns 0.
        GLES20.glGetProgramiv(glCreateProgram, 35714, linkStatus, 0);
        if (linkStatus[0] != 1) {
            StringBuilder builder = MiscUtils2.logAndCreateBuilder("GlUtil", "VIDEO_RECORD_TAG :Could not link program: ", "VIDEO_RECORD_TAG :");
            builder.append(GLES20.glGetProgramInfoLog(glCreateProgram));
            Logger3.error("GlUtil", builder.toString());
            GLES20.glDeleteProgram(glCreateProgram);
            program = 0;
        } else {
            program = glCreateProgram;
        }
        return program;
    }

    /**
     * Creates, sources and compiles one shader. 35713 is GL_COMPILE_STATUS; a status of 0 logs the
     * shader info log, deletes the shader and returns 0 so callers can test for failure.
     */
    public static int loadShader(int shaderType, String source) {
        int glCreateShader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, compiled, 0);
        if (compiled[0] == 0) {
            Logger3.error("GlUtil", "VIDEO_RECORD_TAG :Could not compile shader " + shaderType + ":");
            Logger3.error("GlUtil", " " + GLES20.glGetShaderInfoLog(glCreateShader));
            GLES20.glDeleteShader(glCreateShader);
            glCreateShader = 0;
        }
        return glCreateShader;
    }
}
