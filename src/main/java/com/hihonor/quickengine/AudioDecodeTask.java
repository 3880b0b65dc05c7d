/*
 * Decodes a compressed audio byte array to PCM on the thread that runs it, using MediaExtractor
 * and MediaCodec, and passes each decoded chunk to native code as a raw buffer. `run` opens the
 * extractor, selects the first audio track and starts a decoder. It then loops, feeding samples in
 * and draining output, and gives each non-empty output chunk to the callback. The callback records
 * the returned buffer ids per decode id in the shared CallbackRegistry and moves that id's pending
 * request through its states. Every exit of `run` is bracketed by the instrumentation pre and suf
 * calls.
 */
package com.hihonor.quickengine;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.triton.utils.LogDelegate;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class AudioDecodeTask implements Runnable {
    public final byte[] audioData;
    public final int decodeId;
    public final Argument scriptCallback;
    public final CallbackRegistry webAudioManager;
    public transient NBSRunnableInspect nbsHandler;

    public AudioDecodeTask(CallbackRegistry callbackRegistry, int id, Argument callback, byte[] dataBuf) {
        this.nbsHandler = new NBSRunnableInspect();
        this.webAudioManager = callbackRegistry;
        this.decodeId = id;
        this.scriptCallback = callback;
        this.audioData = dataBuf;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Shared by the decode loop and the callback: the extractor, the codec, the latest output
        // format and the first-chunk flag all live here, so the callback sees the format the loop
        // stored.
        MediaDecodeState mediaDecodeState = new MediaDecodeState();
        mediaDecodeState.callback = new DecodeCallback() {
            @RequiresApi(api = 16)
            @Override
            public final void onDataDecoded(byte[] pcmData, boolean isFirst, boolean isLast) {
                // Locking the class object serialises registry access across all decode tasks, not
                // just this instance.
                synchronized (CallbackRegistry.class) {
                    // The pending request for this id is created lazily, so the first chunk of a
                    // new decode always finds one.
                    if (!webAudioManager.pendingRequests.containsKey(decodeId)) {
                        webAudioManager.pendingRequests.put(decodeId, new CallbackRegistry.PendingRequest());
                    }
                    CallbackRegistry.PendingRequest pendingRequest = webAudioManager.pendingRequests.get(decodeId);
                    // A missing list is replaced by a new one, which only becomes visible to
                    // others once it is put back into waitingIds after the buffer id is added.
                    ArrayList<Integer> arrayList = webAudioManager.waitingIds.get(decodeId);
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    // The final call arrives with null pcmData, so it only marks the request as
                    // state 3 and loads nothing.
                    if (isLast) {
                        pendingRequest.count = 3;
                        return;
                    }
                    // Until the codec reports a format change, outputFormat is null and the sample
                    // rate, channel count and bit depth all pass as 0.
                    MediaFormat mediaFormat = mediaDecodeState.outputFormat;
                    int sampleRate = mediaFormat == null ? 0 : mediaFormat.getInteger("sample-rate");
                    MediaFormat mediaFormat2 = mediaDecodeState.outputFormat;
                    int channelCount = mediaFormat2 == null ? 0 : mediaFormat2.getInteger("channel-count");
                    MediaFormat mediaFormat3 = mediaDecodeState.outputFormat;
                    // A missing "pcm-encoding" key counts as 2 (16-bit PCM). Encoding 3 (8-bit
                    // PCM) gives bitDepth 8 and any other value gives 16. For example, a format
                    // without the key yields 16, while one with encoding 3 yields 8.
                    int encoding = mediaFormat3 == null ? 0 : mediaFormat3.containsKey("pcm-encoding") ? mediaDecodeState.outputFormat.getInteger("pcm-encoding") : 2;
                    int bitDepth = mediaFormat3 != null ? encoding == 3 ? 8 : 16 : 0;
                    int bufferId = AudioNativeManager.loadRawData(pcmData, sampleRate, channelCount, bitDepth);
                    arrayList.add(Integer.valueOf(bufferId));
                    webAudioManager.waitingIds.put(decodeId, arrayList);
                    // State 0 moves to 1 on the first loaded chunk. In state 2, each id already in
                    // the request gets this new buffer queued. States 1 and 3 are left unchanged.
                    int state = pendingRequest.count;
                    if (state != 0) {
                        if (state == 2 && pendingRequest.ids != null && !pendingRequest.ids.isEmpty()) {
                            for (Integer id : pendingRequest.ids) {
                                AudioNativeManager.setQueueBuffer(id, bufferId);
                            }
                        }
                    } else {
                        pendingRequest.count = 1;
                    }
                    // isFirst is true only while the loop's firstChunk flag is set, and the loop
                    // clears it after the first delivered chunk, so "ok" is reported to the script
                    // at most once per task.
                    if (isFirst) {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("decodeId", decodeId);
                            jSONObject.put("status", "ok");
                            scriptCallback.callback(jSONObject.toString());
                        } catch (JSONException e) {
                            LogDelegate logDelegate = webAudioManager.logger;
                            if (logDelegate != null) {
                                logDelegate.printLog(LogDelegate.Level.ERROR, "WebAudioManager", "onDecodeProcess isfirst jsonexception:", e);
                            }
                        }
                    }
                }
            }
        };
        byte[] data = this.audioData;
        boolean extractorReady = true;
        try {
            MediaExtractor mediaExtractor = new MediaExtractor();
            mediaDecodeState.extractor = mediaExtractor;
            // The extractor reads straight from the in-memory bytes. Any failure here ends the
            // task without notifying the script.
            mediaExtractor.setDataSource(new MediaDecodeState.ByteArrayDataSource(data));
        } catch (Exception e) {
            e.printStackTrace();
            extractorReady = false;
            if (mediaDecodeState.extractor != null) {
                mediaDecodeState.extractor.release();
            }
        }
        if (!extractorReady) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        boolean codecStarted;
        try {
            int i = 0;
            // Tracks are scanned in order, and only the first track whose mime type starts with
            // "audio" is selected and gets a decoder for that mime type.
            while (true) {
                if (i >= mediaDecodeState.extractor.getTrackCount()) {
                    break;
                }
                MediaFormat trackFormat = mediaDecodeState.extractor.getTrackFormat(i);
                String string = trackFormat.getString("mime");
                if (string.startsWith("audio")) {
                    mediaDecodeState.extractor.selectTrack(i);
                    MediaCodec mediaCodecCreateDecoderByType = MediaCodec.createDecoderByType(string);
                    mediaDecodeState.codec = mediaCodecCreateDecoderByType;
                    mediaCodecCreateDecoderByType.configure(trackFormat, null, null, 0);
                    break;
                }
                i++;
            }
            // A null codec means no audio track was found, which is handled the same way as a
            // failed start.
            if (mediaDecodeState.codec != null) {
                mediaDecodeState.codec.start();
                codecStarted = true;
            } else {
                codecStarted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            codecStarted = false;
        }
        // On failure the codec is released only if it was created, but the extractor always exists
        // at this point and is always released.
        if (!codecStarted) {
            if (mediaDecodeState.codec != null) {
                mediaDecodeState.codec.release();
            }
            mediaDecodeState.extractor.release();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // These are the array-based buffer APIs, so buffers are looked up by the index that
        // dequeue returns.
        ByteBuffer[] inputBuffers = mediaDecodeState.codec.getInputBuffers();
        ByteBuffer[] outputBuffers = mediaDecodeState.codec.getOutputBuffers();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            boolean outputDone = false;
            boolean inputDone = false;
            // The loop ends only when an output buffer carries the end-of-stream flag. Input and
            // output are interleaved, so draining continues after input is exhausted.
            while (!outputDone) {
                if (!inputDone) {
                    // The timeout is 2000 microseconds. A negative index means no input buffer is
                    // free yet, so feeding is retried on the next pass.
                    int inputIndex = mediaDecodeState.codec.dequeueInputBuffer(2000L);
                    if (inputIndex >= 0) {
                        ByteBuffer byteBuffer = inputBuffers[inputIndex];
                        int sampleSize = mediaDecodeState.extractor.readSampleData(byteBuffer, 0);
                        // A negative sample size means the extractor is exhausted. An empty buffer
                        // with flag 4 (end of stream) is queued and no further input is fed.
                        if (sampleSize < 0) {
                            mediaDecodeState.codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                            inputDone = true;
                        } else {
                            long sampleTime = mediaDecodeState.extractor.getSampleTime();
                            mediaDecodeState.codec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, 0);
                            mediaDecodeState.extractor.advance();
                        }
                    }
                }
                // -3 (output buffers changed) refreshes the array, and -2 (format changed) stores
                // the format the callback uses. Any other negative value, such as a timeout, just
                // loops again.
                int outputIndex = mediaDecodeState.codec.dequeueOutputBuffer(bufferInfo, 2000L);
                if (outputIndex == -3) {
                    outputBuffers = mediaDecodeState.codec.getOutputBuffers();
                } else if (outputIndex == -2) {
                    mediaDecodeState.outputFormat = mediaDecodeState.codec.getOutputFormat();
                } else if (outputIndex >= 0) {
                    // Flag 2 marks codec config data, not audio, so the buffer is returned without
                    // reading it.
                    if ((bufferInfo.flags & 2) != 0) {
                        mediaDecodeState.codec.releaseOutputBuffer(outputIndex, false);
                    } else {
                        int size = bufferInfo.size;
                        // Empty buffers are skipped but still released below. The end-of-stream
                        // flag can arrive on such an empty buffer.
                        if (size != 0) {
                            ByteBuffer outputBuffer = outputBuffers[outputIndex];
                            byte[] chunk = new byte[size];
                            // The data is copied out because the buffer goes back to the codec
                            // right after and may be overwritten.
                            outputBuffer.get(chunk);
                            DecodeCallback decodeCallback = mediaDecodeState.callback;
                            if (decodeCallback != null) {
                                decodeCallback.onDataDecoded(chunk, mediaDecodeState.firstChunk, false);
                                mediaDecodeState.firstChunk = false;
                            }
                            byteArrayOutputStream.write(chunk);
                        }
                        mediaDecodeState.codec.releaseOutputBuffer(outputIndex, false);
                        // Flag 4 on this buffer is end of stream, which ends the loop once its
                        // data has been handled.
                        outputDone = (bufferInfo.flags & 4) != 0;
                    }
                }
            }
            // Reached only after normal completion. If an exception is thrown mid-decode, the
            // last-chunk call is never made and the request keeps its earlier state.
            DecodeCallback endCallback = mediaDecodeState.callback;
            if (endCallback != null) {
                endCallback.onDataDecoded(null, false, true);
            }
            byteArrayOutputStream.toByteArray();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Stop and each release have their own try, so a failing step does not skip the others.
            try {
                byteArrayOutputStream.close();
                mediaDecodeState.codec.stop();
            } catch (Exception e3) {
                Log.e("AudioDecoder", "doDecode: ", e3);
            }
            try {
                mediaDecodeState.codec.release();
            } catch (Exception e3) {
                Log.e("AudioDecoder", "doDecode: ", e3);
            }
            try {
                mediaDecodeState.extractor.release();
            } catch (Exception e3) {
                Log.e("AudioDecoder", "doDecode: ", e3);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
