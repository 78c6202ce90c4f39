package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.MyFlagAlbumActivity;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import app.util.AppHelper;

import java.io.File;

public class ImageActionFragment extends Fragment {

    /**
     * imagePath and albumPosition are filled in onCreateView and read again later by the delete
     * click handler.
     */
    ImageView imageView;
    String imagePath;
    Button shareButton, deleteButton;
    int albumPosition;


    private void shareImage(final File file, View view){
        try{
            Uri imageUri = Uri.parse("file://" + file.getPath());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM,imageUri);
            startActivity(Intent.createChooser(share, "Share Image Via!"));
        }catch(NullPointerException npe){
            Toast.makeText(getActivity(), "Failed to shared image please try again!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Delegates to the host activity's back handling. A host of any other type fails the cast with
     * a ClassCastException.
     */
    private void goBack(View view){
        ((MyFlagAlbumActivity)getActivity()).onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing path key falls back to a placeholder
        // path, and a missing position falls back to 0.
        imagePath = getArguments().getString(AppHelper.imagePathKey,"nothing/valuese/are/more");
        albumPosition = getArguments().getInt(AppHelper.imagePositionKey,0);
        File imageFile = new File(imagePath);
        Log.i("image_info",imagePath+" "+albumPosition);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.share_delete_layout, container, false);

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // BitmapFactory rounds a sample size down to a power of two, so 3 acts as 2: a 3000x1500
        // file decodes at 1500x750.
        bmOptions.inSampleSize = 3;
        BitmapFactory.decodeFile(imagePath,bmOptions);

        /*DELETE BUTTON CLICK*/
        deleteButton = (Button) view.findViewById(R.id.delete_press);
        //clicking delete button
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host list is changed only after the file is really gone. On failure the
                // screen stays open and a toast is shown.
                boolean deleted = AppHelper.deleteFile(getActivity(),new File(imagePath));
                if(deleted){
                    // Rescanning the deleted path lets the media store update its entry for it.
                    // The callback only logs the scanned path and URI.
                    MediaScannerConnection.scanFile(getActivity(), new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
                    ((MyFlagAlbumActivity)getActivity()).removeItem(albumPosition);
                    ((MyFlagAlbumActivity)getActivity()).onBackPressed();
                }else{
                    Toast.makeText(getActivity(),"Failed to delete image please try again!",Toast.LENGTH_LONG).show();
                }
            }
        });

        /*SHARE BUTTON PRESS*/
        shareButton = (Button) view.findViewById(R.id.share_press);
        shareButton.setOnClickListener(v->{
            // Shares the File built once from the path read in onCreateView.
            shareImage(imageFile,v);
        });

        /*BACK BUTTON PRESS*/
        ImageView back = (ImageView) view.findViewById(R.id.back_press);
        back.setOnClickListener(v->{
           goBack(v);
        });

        //image view
        imageView = (ImageView) view.findViewById(R.id.image_events);
        imageView.setImageURI(Uri.parse(imagePath));
        return view;
    }
}
