/*
 * Key-value store kept in memory and mirrored to one file per app name and version. open builds a
 * FileStore, which reads and parses the whole file into a map. Each put updates the map under its
 * lock and queues a snapshot of the whole serialised map on a shared handler, which overwrites the
 * file. Reads come only from the map. Until open succeeds, puts are ignored and gets return their
 * defaults.
 */
package com.mm.ui.utils;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

public class ServiceLocator {
    private Context context;
    private FileStore store;

    /**
     * Keeps the application context rather than the given one. A null context stays null, so the
     * later FileStore construction throws, the error is printed, and store keeps its previous
     * value.
     */
    public ServiceLocator(Context context) {
        this.context = context;
        if(context != null && !(context instanceof Application))
            this.context = context.getApplicationContext();
    }

    public void open(String app, int ver) {
        // open("cfg", 3) uses the file "cfg_3"; calling open again replaces the current store.
        String fileName = app + "_" + ver;
        try {
            store = new FileStore(this.context, fileName);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is unboxed for FileStore.putInt, so it must not be null; the same holds for
     * putLong and putBoolean.
     */
    public void putInt(String key, Integer value) {
        if(store != null) {
            store.putInt(key, value);
        }
    }

    public void putLong(String key, Long value) {
        if(store != null) {
            store.putLong(key, value);
        }
    }

    public void putString(String key, String value) {
        if(store != null) {
            store.putString(key, value);
        }
    }

    public void putBoolean(String key, Boolean value) {
        if(store != null) {
            store.putBoolean(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        if(store != null) {
            return store.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if(store != null) {
            return store.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if(store != null) {
            return store.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if(store != null) {
            return store.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public String getStringOrEmpty(String key) {
        if(store != null) {
            return store.getString(key, "");
        }
        return "";
    }

    private static final class FileStore {
        private File file;
        private HashMap<String, Object> map;
        private MapSerializer serializer;

        public FileStore(Context context, String fileName) {
            // Files live in a "zsp" directory below getFilesDir(), created here if absent.
            File path = new File(context.getFilesDir(), "zsp");
            file = new File(path, fileName);
            if(!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            map = new HashMap<>();
            serializer = new MapSerializer();
            load();
        }

        /**
         * Joins the lines with "\n", which drops a final line break, and replaces the map with the
         * parsed result. A missing file leaves the map empty; a read or parse failure is logged
         * and leaves the map unchanged.
         */
        private void load() {
            synchronized(map) {
                if(file.exists()) {
                    try {
                        FileInputStream in = new FileInputStream(file);
                        InputStreamReader reader = new InputStreamReader(in, "utf-8");
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        String line;
                        StringBuilder s = new StringBuilder();
                        while((line = bufferedReader.readLine()) != null) {
                            if(s.length() > 0) s.append("\n");
                            s.append(line);
                        }
                        bufferedReader.close();
                        map = serializer.parse(s.toString());
                    } catch(Throwable e) {
                        DebugLog.INSTANCE.logError(e);
                    }
                }
            }
        }

        private Object getObject(String key) {
            synchronized(map) {
                return map.get(key);
            }
        }

        private OnCommitListener listener;

        /**
         * The snapshot is serialised and sent while the lock is held, so queued snapshots follow
         * the order of map changes and the last one written matches the latest put.
         */
        private void putObject(String key, Object value) {
            synchronized(map) {
                map.put(key, value);
                // writeHandler is static and shared by every FileStore, so writes to all files
                // pass through one queue. When it is null, changes stay only in memory.
                if(writeHandler != null) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();

                    bundle.putString("json", serializer.serialize(map));
                    bundle.putString("file", file.getAbsolutePath());
                    message.setData(bundle);
                    message.what = 1;
                    message.obj = listener;
                    writeHandler.sendMessage(message);
                }
            }
        }

        public void putInt(String key, int value) {
            putObject(key, value);
        }

        public int getInt(String key, int defaultValue) {
            Object o = getObject(key);
            if(o != null) {
                // Read as Number rather than Integer so any numeric type held in the map converts;
                // a stored non-number throws ClassCastException.
                return ((Number) o).intValue();
            }
            return defaultValue;
        }

        public void putLong(String key, long value) {
            putObject(key, value);
        }

        public long getLong(String key, long defaultValue) {
            Object o = getObject(key);
            if(o != null) {
                return ((Number) o).longValue();
            }
            return defaultValue;
        }

        public void putByte(String key, byte value) {
            putObject(key, value);
        }

        public void putString(String key, String value) {
            putObject(key, value);
        }

        public String getString(String key, String defaultValue) {
            Object o = getObject(key);
            if(o != null) {
                // A stored value that is not a String throws ClassCastException instead of
                // returning the default.
                return (String) o;
            }
            return defaultValue;
        }

        public void putBoolean(String key, boolean value) {
            // Booleans are stored as byte 1 or 0, and getBoolean treats only 1 as true, so a
            // stored 2 reads as false.
            putByte(key, (byte) (value ? 1 : 0));
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Object o = getObject(key);
            if(o != null) {
                byte b = ((Number) o).byteValue();
                return b == 1;
            }
            return defaultValue;
        }

        // 在后台线程中把数据写入文件
        private static Handler writeHandler = LooperThread.createHandler("s", new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // listener stays null when obj is null or not an OnCommitListener, since a failed
                // cast is ignored.
                OnCommitListener listener = null;
                try {
                    listener = (OnCommitListener) message.obj;
                } catch(Throwable ignored) {
                }
                FileOutputStream out = null;
                try {
                    Bundle bundle = message.getData();
                    String json = bundle.getString("json");
                    String file = bundle.getString("file");
                    // FileOutputStream truncates the file, so each message replaces all content
                    // with its snapshot. The listener then gets null on success or the exception
                    // on failure.
                    out = new FileOutputStream(file);
                    OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");
                    writer.append(json);
                    writer.flush();
                    writer.close();
                    if(listener != null)
                        listener.onCommit(null);
                } catch(Throwable e) {
                    DebugLog.INSTANCE.logError(e);
                    if(listener != null)
                        listener.onCommit(e);
                } finally {
                    // Closes the file when a write fails before writer.close.
                    try {
                        if(out != null) out.close();
                    } catch(Throwable ignored) {
                    }
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    public interface OnCommitListener {
        void onCommit(Throwable e);
    }
}
