/*
 * Walks a directory tree depth-first and builds an ImageItem for every file whose name ends in
 * ".png". The list is then sorted so that the most recently modified files come first.
 */
package app.album;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * scan the directory provided image paths
 */
public class ImageScanner {

    public ImageScanner(Context ctx) {
    }

    /**
     * Recurses into each subdirectory; each level sorts its own result, so the combined list is
     * sorted again at the top.
     */
    public List<ImageItem> scanImages(File path){

        List<ImageItem> images = new ArrayList<>();

        File allFiles[] = path.listFiles();
        for(File f: allFiles){
            if(f.isDirectory()){
                images.addAll(scanImages(f));
            }else{
                // The match is case-sensitive, so ".PNG" files are skipped.
                if(f.getName().endsWith(".png")){
                    ImageItem item  =   new ImageItem();
                    item.setTitle(f.getName());
                    item.setFile(f);
                    item.setPath(f.getAbsolutePath());
                    item.setName(f.getName());
                    Log.i("shirt_album", f.getAbsolutePath());//only PNG files are allowed
                    images.add(item);
                }
            }
        }
        //  latest first
        Collections.sort(images, (item1, item2) -> {
            long t1 = item1.getFile().lastModified();
            long t2 = item2.getFile().lastModified();
            // Compares in descending order: with t1 = 200 and t2 = 100, it returns -1, so the
            // newer item1 comes first.
            return t2<t1 ? -1 : t2 >t1? 1: 0;
        });
        return images;
    }
}
