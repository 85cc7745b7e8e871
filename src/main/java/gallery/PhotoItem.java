/*
 * Plain mutable record of one gallery photo, with no logic of its own. The gallery code fills in
 * its fields and changes them.
 */
package gallery;

/**
 * One photo of the device's MediaStore, as GlobalAppData.loadImageBuckets reads it. selectedCount
 * counts how many times the photo stands in GlobalAppData.selectedImages.
 */
public final class PhotoItem {
    public String imagePath;
    public String bucketName;
    public long imageId;
    public int orientation;
    public int selectedCount;
}
