package com.altazo.playfield.networkcore.portabledata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An ordered list of values that travels between peers as bytes. Values are added with addItem()
 * and read back in the same order with nextItem()/nextInt(), or by position with getInt().
 * <p>
 * Supported values: null, Integer, Long, Byte, Short, Boolean, Float, Double, String, byte[],
 * Map with String keys and List, nested as deep as needed. Each is written as a one-byte type
 * tag followed by its value in DataOutputStream form.
 */
public class PFPortableData {

    private static final byte T_NULL = 0;
    private static final byte T_INT = 1;
    private static final byte T_LONG = 2;
    private static final byte T_BYTE = 3;
    private static final byte T_SHORT = 4;
    private static final byte T_BOOLEAN = 5;
    private static final byte T_FLOAT = 6;
    private static final byte T_DOUBLE = 7;
    private static final byte T_STRING = 8;
    private static final byte T_BYTES = 9;
    private static final byte T_MAP = 10;
    private static final byte T_LIST = 11;

    private final List<Object> mItems = new ArrayList<Object>();
    private int mCursor = 0;

    public PFPortableData() {
    }

    /**
     * Reads the items of data written by getBytes().
     *
     * @throws IllegalArgumentException when the bytes are not portable data
     */
    public PFPortableData(byte[] data) {
        if (data == null) {
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                mItems.add(read(in));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("not portable data", e);
        }
    }

    public void addItem(Object item) {
        mItems.add(item);
    }

    /**
     * The next unread item, or null when all were read.
     */
    public Object nextItem() {
        return mCursor < mItems.size() ? mItems.get(mCursor++) : null;
    }

    /**
     * The next unread item as an int: numbers by their int value, booleans as 1 or 0, anything
     * else (or nothing left) as 0.
     */
    public int nextInt() {
        return toInt(nextItem());
    }

    /**
     * The item at the position as an int, read as nextInt() does, without moving the cursor.
     */
    public int getInt(int index) {
        return index >= 0 && index < mItems.size() ? toInt(mItems.get(index)) : 0;
    }

    public byte[] getBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(mItems.size());
            for (Object item : mItems) {
                write(out, item);
            }
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static int toInt(Object item) {
        if (item instanceof Number) {
            return ((Number) item).intValue();
        }
        if (item instanceof Boolean) {
            return ((Boolean) item) ? 1 : 0;
        }
        return 0;
    }

    private static void write(DataOutputStream out, Object item) throws IOException {
        if (item == null) {
            out.writeByte(T_NULL);
        } else if (item instanceof Integer) {
            out.writeByte(T_INT);
            out.writeInt((Integer) item);
        } else if (item instanceof Long) {
            out.writeByte(T_LONG);
            out.writeLong((Long) item);
        } else if (item instanceof Byte) {
            out.writeByte(T_BYTE);
            out.writeByte((Byte) item);
        } else if (item instanceof Short) {
            out.writeByte(T_SHORT);
            out.writeShort((Short) item);
        } else if (item instanceof Boolean) {
            out.writeByte(T_BOOLEAN);
            out.writeBoolean((Boolean) item);
        } else if (item instanceof Float) {
            out.writeByte(T_FLOAT);
            out.writeFloat((Float) item);
        } else if (item instanceof Double) {
            out.writeByte(T_DOUBLE);
            out.writeDouble((Double) item);
        } else if (item instanceof String) {
            out.writeByte(T_STRING);
            out.writeUTF((String) item);
        } else if (item instanceof byte[]) {
            byte[] bytes = (byte[]) item;
            out.writeByte(T_BYTES);
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (item instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) item;
            out.writeByte(T_MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                out.writeUTF(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
        } else if (item instanceof List) {
            List<?> list = (List<?>) item;
            out.writeByte(T_LIST);
            out.writeInt(list.size());
            for (Object element : list) {
                write(out, element);
            }
        } else {
            throw new IllegalArgumentException("not portable: " + item.getClass().getName());
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case T_NULL:
                return null;
            case T_INT:
                return in.readInt();
            case T_LONG:
                return in.readLong();
            case T_BYTE:
                return in.readByte();
            case T_SHORT:
                return in.readShort();
            case T_BOOLEAN:
                return in.readBoolean();
            case T_FLOAT:
                return in.readFloat();
            case T_DOUBLE:
                return in.readDouble();
            case T_STRING:
                return in.readUTF();
            case T_BYTES: {
                int length = in.readInt();
                if (length < 0 || length > in.available()) {
                    throw new IOException("bad byte array length " + length);
                }
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                return bytes;
            }
            case T_MAP: {
                int count = in.readInt();
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                for (int i = 0; i < count; i++) {
                    String key = in.readUTF();
                    map.put(key, read(in));
                }
                return map;
            }
            case T_LIST: {
                int count = in.readInt();
                if (count < 0 || count > in.available()) {
                    throw new IOException("bad list count " + count);
                }
                List<Object> list = new ArrayList<Object>(count);
                for (int i = 0; i < count; i++) {
                    list.add(read(in));
                }
                return list;
            }
            default:
                throw new IOException("unknown item type " + type);
        }
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
