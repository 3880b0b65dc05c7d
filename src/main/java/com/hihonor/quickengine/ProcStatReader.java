/*
 * Reads cumulative CPU ticks from Linux procfs for the whole device, the current process or one of
 * its threads. readCpuTime opens the matching stat file and borrows a byte buffer from the shared
 * ByteArrayPool. It splits the bytes read into up to 17 space-separated tokens, recording their
 * offsets in the static tokenStarts and tokenEnds arrays, then sums selected fields. The method is
 * static synchronized because calls share those arrays.
 */
package com.hihonor.quickengine;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.HashMap;

public final class ProcStatReader {
    /**
     * Only the space byte separates tokens, so newlines do not split them; every field parsed lies
     * on the first line of its file.
     */
    public static final int PROC_SPACE_TERM=(int)' ';//32
    public static final int[] tokenStarts;
    public static final int[] tokenEnds;
    public static final class StatBuffer extends ObjectPool.PoolNode{}


    static {
        ObjectPool<StatBuffer> bytesBufferObjectPool=new ObjectPool<>();
        ObjectPool.PoolNode node=null;
        // take a recycled node from the pool if one is available
        if(bytesBufferObjectPool.size>0){
            synchronized (bytesBufferObjectPool.head){
                if(bytesBufferObjectPool.size>0){
                    ObjectPool.PoolNode head=bytesBufferObjectPool.head;
                    node=head.next;
                    if(node==null){
                        throw new RuntimeException("WTF");
                    }
                    if(!node.inPool){
                        throw new RuntimeException("WTF");
                    }
                    head.next=node.next;
                    node.inPool=false;
                    bytesBufferObjectPool.size--;
                }
            }
        }
        if(node==null){
            try{
                // Reflective creation; any failure is swallowed and node stays null.
                node=(ObjectPool.PoolNode) StatBuffer.class.newInstance();
            }catch (Throwable e){
            }
        }
        StatBuffer statBuffer=(StatBuffer) node;
        // Seventeen slots cover token indexes 0 to 16, the highest index either parse branch
        // reads.
        tokenStarts=new int[17];
        tokenEnds=new int[17];
        final HashMap<String,String> namecache=new HashMap<>(30);
    }

    /**
     * taskId "-2" selects /proc/stat, "-1" this process, and any other value a thread id under
     * this process's task directory; returns the tick sum or -1.
     */
    public static synchronized long readCpuTime(String taskId){
        RandomAccessFile randomAccessFile=null;

        try{
            if(taskId.equals("-2")){
                randomAccessFile=new RandomAccessFile("/proc/stat","r");
            }else if(taskId.equals("-1")){
                randomAccessFile=new RandomAccessFile("/proc/"+android.os.Process.myPid()+"/stat","r");
            }else {
                randomAccessFile=new RandomAccessFile("/proc/"+android.os.Process.myPid()+"/task/"+taskId+"/stat","r");
            }
        }catch(FileNotFoundException exception){
            exception.printStackTrace();
        }catch (OutOfMemoryError outOfMemoryError){
            outOfMemoryError.printStackTrace();
        }
        byte[] statFullData;
        ByteArrayPool bytePool=ByteArrayPool.instance;
        // reuse a pooled buffer of at least 1024 bytes, else allocate one
        synchronized (bytePool){
            int i=0;
            while(true){
                if(i>=bytePool.buffersBySize.size()){
                    statFullData=new byte[1024];
                    break;
                }
                statFullData=(byte[]) bytePool.buffersBySize.get(i);
                if(statFullData.length>=1024){
                    // The chosen array is removed from both pool lists and its length subtracted
                    // from currentSize before use; it goes back to the pool in finally.
                    bytePool.currentSize-=statFullData.length;
                    bytePool.buffersBySize.remove(i);
                    bytePool.buffersByAge.remove(statFullData);
                    break;
                }
                i++;
            }
        }
        Object[] result=null;
        try{
            // If opening failed, randomAccessFile is null and this throws; the empty catch absorbs
            // it, so the method returns -1.
            randomAccessFile.seek(0L);
            // A single read, so at most the buffer's length is parsed; at end of file it returns
            // -1 and no tokens are found.
            int numRead =randomAccessFile.read(statFullData);
            int tokenStartsIndex=0;
            int offset=0;
            while((offset<numRead)&&(tokenStartsIndex<tokenStarts.length)){
                while((offset<numRead)&&(statFullData[offset]==PROC_SPACE_TERM)){
                    offset++;
                }
                if(offset<numRead){
                    tokenStarts[tokenStartsIndex]=offset;
                }
                while ((offset<numRead)&&(statFullData[offset]!=PROC_SPACE_TERM)){
                    offset++;
                }
                if(offset<numRead){
                    tokenEnds[tokenStartsIndex]=offset;
                }
                tokenStartsIndex++;
            }
            // Fewer than 17 tokens, or any parse exception, leaves result null, giving -1.
            if(tokenStartsIndex==17){
                if("-2".equals(taskId)){//解析/proc/stat
                    // Token 0 is the "cpu" label; idle (token 4) is kept apart while tokens 1–3
                    // and 5–8 are summed, e.g. "cpu  100 5 50 1000 20 0 3 0" yields 1000 and 178,
                    // returned as 1178.
                    result = new Object[]{"device",
                            Long.parseLong(new String(statFullData, tokenStarts[4], tokenEnds[4]-tokenStarts[4])),
                            Long.parseLong(new String(statFullData, tokenStarts[1], tokenEnds[1]-tokenStarts[1]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[2], tokenEnds[2]-tokenStarts[2]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[3], tokenEnds[3]-tokenStarts[3]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[5], tokenEnds[5]-tokenStarts[5]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[6], tokenEnds[6]-tokenStarts[6]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[7], tokenEnds[7]-tokenStarts[7]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[8], tokenEnds[8]-tokenStarts[8]))};
                }else {//解析/proc/pid/stat  /proc/pid/task/tid/stat
                    // Token 1 loses its first character; utime and cutime (tokens 13, 15) and
                    // stime and cstime (14, 16) are summed, so the return covers all four.
                    result = new Object[]{new String(statFullData, tokenStarts[1]+1, -1+tokenEnds[1]-tokenStarts[1]),
                            Long.parseLong(new String(statFullData, tokenStarts[13], tokenEnds[13]-tokenStarts[13]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[15], tokenEnds[15]-tokenStarts[15])),
                            Long.parseLong(new String(statFullData, tokenStarts[14], tokenEnds[14]-tokenStarts[14]))
                                    +Long.parseLong(new String(statFullData, tokenStarts[16], tokenEnds[16]-tokenStarts[16]))};
                }
            }
        }catch (Exception exception){

        }finally {
            ByteArrayPool.instance.addBytes(statFullData);
            if (null != randomAccessFile) {
                try {
                    randomAccessFile.close();
                }catch (Exception e){
                    //ignored
                }
            }
        }
        return result == null ? -1L : ((long)result[1]) + ((long)result[2]);
    }
}
