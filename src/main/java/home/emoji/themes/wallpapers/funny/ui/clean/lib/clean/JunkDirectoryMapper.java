package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * Recursively expands directories, except those named after an installed package. Those
 * directories are emitted whole, as are plain files.
 */
final class JunkDirectoryMapper implements Function<File, Flowable<File>> {

  final JunkScanner scanner;

  JunkDirectoryMapper(JunkScanner scanner) {
    this.scanner = scanner;
  }

  //递归展开目录，以已安装应用包名命名的目录本身保留
  @Override public Flowable<File> apply(File file)
      throws Exception {
    if (file.isDirectory()
        && !scanner.installedPackages.contains(file.getName())) {
      File[] children = file.listFiles();
      if (children == null) {
        return Flowable.empty();
      }
      return Flowable.fromArray(children)
          .flatMap(new JunkDirectoryMapper(scanner));
    } else {
      return Flowable.just(file);
    }
  }
}
