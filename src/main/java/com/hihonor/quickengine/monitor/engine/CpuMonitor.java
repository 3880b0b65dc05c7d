/*
 * Samples CPU usage by running the shell top command and parsing its text output. execute reads
 * this process's row. Only when that usage is above maxValue does it run a thread listing and pass
 * each registered JS thread's CPU figure to recordMetric. parseHeader finds the column positions
 * in header lines; each data row is then split on whitespace and indexed by those positions.
 * AbsMonitor.recordMetric reports a thread to the listener only after three readings above
 * maxValue in a row.
 */
package com.hihonor.quickengine.monitor.engine;

import android.text.TextUtils;

import com.hihonor.quickengine.CpuColumns;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.QuickMonitorBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuMonitor extends AbsMonitor {
    public final JsHandlerManager jsHandlerManager;

    /**
     * Returns null for any line that is not a header. For a header, userColumn is one less than
     * the index of the token containing "USER", and cpuColumn is the index of the token containing
     * "CPU". A header whose second token is USER and whose ninth is %CPU gives userColumn 0 and
     * cpuColumn 8. Callers treat -1 as a column that was not found.
     */
    public static CpuColumns parseHeader(String line) {
        if (!line.contains("USER") && !line.contains("CPU")) {
            return null;
        }
        CpuColumns columns = new CpuColumns();
        String[] headerColumns = line.split("\\s+");
        for (int j = 0; j < headerColumns.length; j++) {
            String column = headerColumns[j];
            if (column.contains("USER")) {
                columns.userColumn = j - 1;
            } else if (column.contains("CPU")) {
                columns.cpuColumn = j;
            }
        }
        return columns;
    }

    public CpuMonitor(JsHandlerManager jsHandlerManager) {
        this.jsHandlerManager = jsHandlerManager;
    }

    private void monitorProcess() {
        String cpu;
        QuickMonitorBean bean = new QuickMonitorBean();
        Process topProcess = null;
        try {
            // -n 1 takes a single snapshot and -m 3 caps the number of entries listed. This
            // process's row is found only if it is among them; otherwise no value is parsed from
            // the output.
            topProcess = Runtime.getRuntime().exec("top -n 1 -m 3");
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(topProcess.getInputStream()));
            CpuColumns columns = null;
            while (true) {
                String string = bufferReader.readLine();
                if (string == null) {
                    break;
                }
                String line2 = string.trim();
                if (!TextUtils.isEmpty(line2)) {
                    CpuColumns newColumns = parseHeader(line2);
                    if (newColumns != null) {
                        // A row counts as this process's when it contains the pid text, and only
                        // once a header with both columns has been seen.
                        columns = newColumns;
                    } else if (line2.contains(String.valueOf(android.os.Process.myPid())) && columns != null
                            && columns.userColumn != -1 && columns.cpuColumn != -1) {
                        String[] thisColumn = line2.split("\\s+");
                        // Rows too short for both indices are skipped. The first matching row that
                        // is long enough ends the scan, even if its CPU text then fails to parse.
                        if (thisColumn.length > columns.userColumn && thisColumn.length > columns.cpuColumn) {
                            bean.user = thisColumn[columns.userColumn];
                            String cpu2 = thisColumn[columns.cpuColumn];
                            // A trailing % is cut off before parsing, so "12.5%" and "12.5" both
                            // give 12.5.
                            if (cpu2.endsWith("%")) {
                                cpu = cpu2.substring(0, cpu2.lastIndexOf("%"));
                            } else {
                                cpu = cpu2;
                            }
                            try {
                                bean.cpuUsage = Float.parseFloat(cpu);
                            } catch (NumberFormatException e) {
                                Logger3.error("CpuMonitor", "monitorProcess: NumberFormatException");
                            }
                            break;
                        }
                    }
                }
            }
        } catch (IOException e2) {
            Logger3.error("CpuMonitor", "monitorProcess: IOException");
        } finally {
            // The child process is destroyed on every path, including after an IOException.
            if (topProcess != null) {
                topProcess.destroy();
            }
        }
        // The thread scan runs only for a reading above maxValue with a captured user value.
        // monitorThread uses that value to locate the user column in each thread row.
        if (bean.cpuUsage > this.maxValue && !TextUtils.isEmpty(bean.user)) {
            monitorThread(bean.user);
        }
    }

    private void monitorThread(String user) {
        Process processExec = null;
        boolean shifted;
        CpuColumns columns = null;
        try {
            // -H makes top list threads instead of processes, with the same snapshot and entry
            // limits.
            processExec = Runtime.getRuntime().exec("top -H -n 1 -m 3");
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(processExec.getInputStream()));
            while (true) {
                String line = bufferReader.readLine();
                if (line == null) {
                    break;
                }
                line = line.trim();
                if (!TextUtils.isEmpty(line)) {
                    CpuColumns newColumns = parseHeader(line);
                    if (newColumns != null) {
                        columns = newColumns;
                    } else if (line.contains("JsThread") && columns != null && columns.userColumn != -1 && columns.cpuColumn != -1) {
                        String[] thisColumn = line.split("\\s+");
                        int length = thisColumn.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            } else if (user.equals(thisColumn[i])) {
                                // thread rows are offset by one column against the header
                                if (columns.userColumn != i) {
                                    // Both indices are incremented inside columns itself, so the
                                    // shift carries over to later rows until a new header is
                                    // parsed.
                                    columns.userColumn++;
                                    shifted = true;
                                    columns.cpuColumn++;
                                } else {
                                    shifted = false;
                                }
                                // After a shift the row is used only if the user value now sits
                                // exactly at userColumn. A row whose match is more than one column
                                // off is skipped.
                                if (thisColumn.length > columns.userColumn && thisColumn.length > columns.cpuColumn && user.equals(thisColumn[columns.userColumn])) {
                                    String cpuUsageThr = thisColumn[columns.cpuColumn];
                                    if (cpuUsageThr.endsWith("%")) {
                                        cpuUsageThr = cpuUsageThr.substring(0, cpuUsageThr.lastIndexOf("%"));
                                    }
                                    try {
                                        // The thread name is token 0, or token 1 when the row was
                                        // shifted.
                                        String threadName = thisColumn[shifted ? 1 : 0];
                                        JsHandlerManager manager = this.jsHandlerManager;
                                        // Threads not registered in JsHandlerManager are only
                                        // logged, and with a null manager no thread is recorded.
                                        if (manager != null && manager.hasThread(threadName)) {
                                            recordMetric(threadName, Float.parseFloat(cpuUsageThr));
                                        } else {
                                            Logger3.debug("CpuMonitor", threadName + " is not in list");
                                        }
                                    } catch (NumberFormatException unused) {
                                        Logger3.error("CpuMonitor", "monitorThread: NumberFormatException");
                                    }
                                }
                                // Only the first token equal to the user value is tried; the row
                                // is finished either way.
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                }
            }
        } catch (IOException unused2) {
            Logger3.error("CpuMonitor", "monitorThread: IOException");
        } finally {
            if (processExec != null) {
                processExec.destroy();
            }
        }
    }

    @Override
    public final float getMonitorValue() {
        // Returning 0 leaves minValue at 0 after start and stop. recordMetric skips its minValue
        // condition for CpuMonitor, so reporting is not blocked by it.
        return 0.0f;
    }

    @Override
    public final void execute() {
        // execute samples only the process; thread readings reach recordMetric through
        // monitorThread.
        monitorProcess();
    }

    @Override
    public final int getStatus() {
        // This value is the error code the listener receives with CPU readings.
        return 1;
    }

    @Override
    public final int getId() {
        return 1;
    }

    @Override
    public final float getThreshold() {
        // start() copies this into maxValue. Both the process check and recordMetric compare top's
        // CPU figure against it.
        return 80.0f;
    }
}
