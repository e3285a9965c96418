package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import a.b.d.e_2;
import a.b.d_2;

import java.io.File;

/**
 * Expands a directory into every file beneath it, recursively. A plain file yields only itself.
 */
final class CacheDirectoryMapper implements e_2<File, d_2<File>> {

  final JunkScanner scanner;

  CacheDirectoryMapper(JunkScanner scanner) {
    this.scanner = scanner;
  }

  //递归展开目录中的所有文件
  @Override public d_2<File> apply(File file)
      throws Exception {
    if (file.isDirectory()) {
      return d_2.a(file.listFiles())
          .a(new CacheDirectoryMapper(scanner));
    } else {
      return d_2.a(file);
    }
  }
}
