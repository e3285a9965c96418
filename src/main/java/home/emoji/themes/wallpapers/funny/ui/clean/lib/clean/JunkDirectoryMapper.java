package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import a.b.d.e_2;
import a.b.d_2;

import java.io.File;

/**
 * Recursively expands directories, except those named after an installed package. Those
 * directories are emitted whole, as are plain files.
 */
final class JunkDirectoryMapper implements e_2<File, d_2<File>> {

  final JunkScanner scanner;

  JunkDirectoryMapper(JunkScanner scanner) {
    this.scanner = scanner;
  }

  //递归展开目录，以已安装应用包名命名的目录本身保留
  @Override public d_2<File> apply(File file)
      throws Exception {
    if (file.isDirectory()
        && !scanner.installedPackages.contains(file.getName())) {
      return d_2.a(file.listFiles())
          .a(new JunkDirectoryMapper(scanner));
    } else {
      return d_2.a(file);
    }
  }
}
