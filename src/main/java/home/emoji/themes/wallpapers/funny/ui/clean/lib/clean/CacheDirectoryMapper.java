/*
 * Recursively flattens a directory tree into a stream of its plain files: a directory is
 * flat-mapped over its children with a fresh mapper, a file is emitted as is, and a directory
 * whose listing fails emits nothing.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;

final class CacheDirectoryMapper implements Function<File, Flowable<File>> {

  final JunkScanner scanner;

  CacheDirectoryMapper(JunkScanner scanner) {
    this.scanner = scanner;
  }

  //递归展开目录中的所有文件
  @Override public Flowable<File> apply(File file)
      throws Exception {
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children == null) {
        return Flowable.empty();
      }
      return Flowable.fromArray(children)
          .flatMap(new CacheDirectoryMapper(scanner));
    } else {
      return Flowable.just(file);
    }
  }
}
