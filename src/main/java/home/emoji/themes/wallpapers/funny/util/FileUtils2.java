/*
 * File helpers for app storage: a one-time copy of a bundled asset into the app's databases
 * folder, zip extraction under a target folder, and small existence, listing and directory checks.
 * unzip sends every entry name through resolveEntry, which rejects a path that canonicalises
 * outside the output folder before anything is written for that entry. copyAssetDatabase and unzip
 * close their streams in finally blocks.
 */
package home.emoji.themes.wallpapers.funny.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {

    private static final String TAG = FileUtils2.class.getSimpleName();

    public static void copyAssetDatabase(Context context, String fileName) {
        try {
            // The databases folder lies under the app's data directory; if the package info is
            // missing, control goes to the NameNotFoundException catch and nothing is copied.
            String databasesPath = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir + "/databases";
            File file = new File(databasesPath);
            if (!file.exists())
                file.mkdirs();
            file = new File(databasesPath + File.separator + fileName);
            // Copies only when the target is absent, so an existing file is never replaced by the
            // asset.
            if (!file.exists()) {
                InputStream input = context.getAssets().open(fileName);
                FileOutputStream output = null;
                try {
                output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = input.read(buffer);
                    if (len <= 0)
                        break;
                    output.write(buffer, 0, len);
                }
                } catch (IOException e) {
                    // Deletes the partly written file so a later call copies again instead of
                    // skipping it; the outer catch prints the rethrown exception.
                    file.delete();
                    throw e;
                } finally {
                    // The nested finally closes the output even if closing the asset stream
                    // throws.
                    try {
                        input.close();
                    } finally {
                        if (output != null)
                            output.close();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return;

    }


    /**
     * 解压zip压缩文件到指定目录
     * @param zipFileString 压缩文件名
     * @param outPathString 输出文件夹
     * @throws Exception
     */
    public static void unzip(String zipFileString,String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;
        String szName;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = resolveEntry(outPathString, szName);
                folder.mkdirs();
            } else {
                File file = resolveEntry(outPathString, szName);
                // Parent folders are made here because an archive may list a file without, or
                // before, an entry for its folder.
                if (!file.exists()){
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    private static File resolveEntry(String outPathString, String szName) throws IOException {
        String basePath = new File(outPathString + File.separator).getCanonicalPath();
        File file = new File(outPathString + File.separator + szName);
        String filePath = file.getCanonicalPath();
        // Both paths are canonical, so ".." and links are resolved first. The trailing separator
        // stops "/data/outx" from counting as inside "/data/out". An entry "../a" under
        // "/data/out" resolves to "/data/a" and throws, which ends unzip with the earlier entries
        // already written.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + szName);
        }
        return file;
    }

    public static boolean fileExists(final String cachePath) {
        try {
            // Any exception, such as one from a null path, reports false.
            return new File(cachePath).exists();
        } catch (final Exception e) {
            return false;
        }
    }

    public static String[] listFilesEndingWith(final File directory, final String suffix) {
        // File.list returns null when the path is not a readable directory; endsWith is
        // case-sensitive, and an empty suffix matches every name.
        return directory.list(new SuffixFilter(suffix));
    }

    public static void ensureDirectory(final String directory) {
        final File assetPathFile = new File(directory);

        if (!assetPathFile.exists()) {
            assetPathFile.mkdirs();
        }
    }

    private static final class SuffixFilter implements FilenameFilter {
        private String suffix;

        public SuffixFilter(final String suffix) {
            this.suffix = suffix;
        }

        @Override
        public final boolean accept(final File directory, final String filename) {
            return filename.endsWith(suffix);
        }
    }
}
