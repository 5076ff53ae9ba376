// Small working replacement for TedPicker's ImagePickerActivity (not served here): the photos are
// chosen in the system picker; a count outside Config's min/limit is refused and asked again.
// Returns the chosen Uris as "image_uris".
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static Config config = new Config();

    public static void setConfig(Config config) {
        ImagePickerActivity.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startPicker();
        }
    }

    /**
     * Uses the system ACTION_GET_CONTENT picker, where TedPicker shows its own photo grid with a
     * camera option.
     */
    private void startPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int min = config.getSelectionMin();
        int limit = config.getSelectionLimit();
        if (uris.size() < min || uris.size() > limit) {
            String message = min == limit
                    ? "Select exactly " + min + (min == 1 ? " photo" : " photos")
                    : "Select between " + min + " and " + limit + " photos";
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            startPicker();
            return;
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra("image_uris", uris);
        setResult(RESULT_OK, result);
        finish();
    }
}
