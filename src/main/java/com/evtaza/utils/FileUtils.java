package com.evtaza.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isExists(String path) {
        return exists(path);
    }

    public static boolean isFileExist(String path) {
        return exists(path);
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    /**
     * Creates the directory and its parents. True if it exists afterwards.
     */
    public static boolean createDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean mkdirs(String dir) {
        return createDir(dir);
    }

    /**
     * Creates the parent directories of a file path, so the file can be written.
     */
    public static boolean prepareFile(String filePath) {
        File parent = new File(filePath).getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static boolean preparePath(String filePath) {
        return prepareFile(filePath);
    }

    public static boolean checkPath(String filePath) {
        return prepareFile(filePath);
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean deleteDir(String dir) {
        return deleteFile(dir);
    }

    /**
     * Empties the file, keeping it in place.
     */
    public static void clearFile(String path) {
        if (!exists(path)) {
            return;
        }
        try (OutputStream ignored = new FileOutputStream(path, false)) {
            // opening without append truncates it
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies src to dest, creating dest's directories. An existing dest is kept unless
     * overwrite is true. True if dest holds the copy.
     */
    public static boolean copyFile(String src, String dest, boolean overwrite) {
        File in = new File(src);
        File out = new File(dest);
        if (!in.isFile()) {
            return false;
        }
        if (out.exists() && !overwrite) {
            return false;
        }
        prepareFile(dest);
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copy(String src, String dest, boolean overwrite) {
        return copyFile(src, dest, overwrite);
    }

    /**
     * The last part of the path, with its extension.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * 0 when the file does not exist.
     */
    public static long getLastModified(String path) {
        return new File(path).lastModified();
    }

    /**
     * Full paths of the files in dir whose names end with ext, sorted by name.
     */
    public static ArrayList<String> listFiles(String dir, String ext) {
        ArrayList<String> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(ext)) {
                list.add(file.getAbsolutePath());
            }
        }
        return list;
    }

    public static String readText(String path) {
        return readText(path, "\n");
    }

    /**
     * The file's lines joined with separator; null if it cannot be read.
     */
    public static String readText(String path, String separator) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(line);
            }
        } catch (IOException e) {
            return null;
        }
        return builder.toString();
    }
}
