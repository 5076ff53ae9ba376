/*
 * Shows one saved creation full screen and lets the user share, delete or inspect it. The path
 * comes from the static MyCreationActivity.fullView. It is read once in onCreate and kept in
 * fullView and file, which every button action then uses. Sharing copies the picture into the
 * media store once per visit and reuses that entry. Deleting asks first, removes the file, asks
 * the media scanner to rescan it and returns to the creations list. Info shows the name, size and
 * path in a dialog.
 */
package com.zalnenex.pipcollege.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnenex.pipcollege.R;

import java.io.File;

public class MyCreationFullViewActivity extends AppCompatActivity implements View.OnClickListener{
    RelativeLayout top_bar,bottom;
    ImageView ig_home,ig_back,ig_share,ig_delete,ig_info,imageView;
    File file;
    /**
     * Absolute path of the shown image, copied from MyCreationActivity.fullView at create time.
     */
    String fullView;
    /**
     * Media store entry made by the first share; null until then.
     */
    Uri shareUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_full_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        top_bar=findViewById(R.id.top_bar);
        bottom=findViewById(R.id.bottom_layout);
        ig_home=findViewById(R.id.ic_home);
        ig_back=findViewById(R.id.back);
        ig_share=findViewById(R.id.ig_share);
        ig_delete=findViewById(R.id.ig_delete);
        ig_info=findViewById(R.id.ig_info);

        imageView=findViewById(R.id.fullView);

        ig_home.setOnClickListener(this);
        ig_back.setOnClickListener(this);
        ig_share.setOnClickListener(this);
        ig_delete.setOnClickListener(this);
        ig_info.setOnClickListener(this);

        screenConfig();

        fullView=MyCreationActivity.fullView;
        file=new File(fullView);
        // Decodes the file at full size; decodeFile returns null for a missing or unreadable file,
        // which leaves the view empty.
        Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
        imageView.setImageBitmap(image);

    }

    private void screenConfig() {
        RelativeLayout.LayoutParams layoutparams_back = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 128 / 1080, getResources().getDisplayMetrics().heightPixels * 128 / 1920);
        layoutparams_back.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ig_back.setLayoutParams(layoutparams_back);

        // The home icon is 74 design pixels wide and the full bar height, with a 20 design-pixel
        // margin from the right edge.
        RelativeLayout.LayoutParams layoutParams_home = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 74 / 1080, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_home.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_home.rightMargin=getResources().getDisplayMetrics().widthPixels * 20 / 1080;
        ig_home.setLayoutParams(layoutParams_home);

        RelativeLayout.LayoutParams layoutParamsToolbar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 135 / 1920);
        layoutParamsToolbar.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top_bar.setLayoutParams(layoutParamsToolbar);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 135 / 1920);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottom.setLayoutParams(layoutParams);

        // One params object is shared by all three bottom icons, so any later change to it resizes
        // all of them.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 128 / 1080, getResources().getDisplayMetrics().heightPixels * 128 / 1920);
        linearLayoutParams.gravity = Gravity.CENTER;
        ig_share.setLayoutParams(linearLayoutParams);
        ig_info.setLayoutParams(linearLayoutParams);
        ig_delete.setLayoutParams(linearLayoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ic_home:
                Intent intent=new Intent(MyCreationFullViewActivity.this,MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity in the task
                // instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.back:
                finish();
                break;

            case R.id.ig_share:
                Intent share=new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.rate_us));
                // The first share inserts a copy of the image into the media store, and later
                // shares send the same entry. insertImage returns null when that fails.
                if (shareUri == null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    if (path == null) {
                        Toast.makeText(this, "Could not share the picture", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    shareUri = Uri.parse(path);
                }
                // Lets the receiving app read the content URI.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(share, "Share Using "));
                break;

            case R.id.ig_delete:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyCreationFullViewActivity.this);
                alertDialog.setMessage("Are You Sure, You want to Delete File?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks the path again at confirm time; if the file is already gone, the
                        // dialog simply closes.
                        File file = new File(fullView);
                        if (file.exists()) {
                            // A file that can't be removed stays, and this screen with it.
                            if (!file.delete()) {
                                Toast.makeText(MyCreationFullViewActivity.this, "Could not delete the file", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The scan broadcast lets the gallery drop the deleted picture.
                            refreshGallary(file);
                            Toast.makeText(MyCreationFullViewActivity.this, "Image Successfully Deleted!!", Toast.LENGTH_SHORT).show();
                            // Opens a fresh creations list and finishes this screen, so back does
                            // not return to the deleted image.
                            Intent intent = new Intent(MyCreationFullViewActivity.this, MyCreationActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();
                break;
            case R.id.ig_info:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MyCreationFullViewActivity.this);
                alertBuilder.setTitle("Details");
                // Integer division: 1500 bytes shows as 1KB and anything under 1024 bytes as 0KB;
                // a missing file has length 0.
                long fileSizeInKB = file.length() / 1024;
                String name = fullView;
                // Keeps the text after the last slash, so "/sdcard/DCIM/a/b.jpg" gives "b.jpg"; a
                // path without a slash is shown whole.
                int last = name.lastIndexOf('/');
                if (last != -1)
                    name = name.substring(last + 1);
                String title = "Title      " + name;
                String FileSize = "Size      " + fileSizeInKB + "KB";
                String path = "Path      " + fullView;
                alertBuilder.setMessage(title + "\n\n" + FileSize + "\n\n" + path);
                alertBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInfo, int which) {
                        dialogInfo.dismiss();
                    }

                });
                alertBuilder.create().show();
                break;
        }
    }

    private void refreshGallary(File file) {
        // Asks the system media scanner to look at this one path again.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }
}
