package home.emoji.themes.wallpapers.funny.db.entity;

/**
 * One row of folder classification: an app's package and the folder it is sorted into.
 */
public class PkgClassifyEntity {
    public Long id;
    public String pkgName;
    public String folderName;
    public int folderId;

    public PkgClassifyEntity() {
    }

    public PkgClassifyEntity(Long id, String pkgName, String folderName, int folderId) {
        this.id = id;
        this.pkgName = pkgName;
        this.folderName = folderName;
        this.folderId = folderId;
    }
}
