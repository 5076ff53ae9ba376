/*
 * Lets the user edit one piece of text and hands it back to the caller. onCreate fills the field
 * from the "data" extra when there is one. OK returns the field's contents, and Cancel just closes
 * the screen.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnenex.pipcollege.R;

/**
 * Text input for the editor: takes the current text as "data" and returns the edited text as
 * "data" with RESULT_OK.
 */
public class AddTextActivity extends AppCompatActivity {

    EditText edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);

        edit_text = findViewById(R.id.edit_text);
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            edit_text.setText(data);
            // Puts the cursor after the prefilled text, so typing continues at its end.
            edit_text.setSelection(data.length());
        }

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                result.putExtra("data", edit_text.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No setResult is called here, so the caller gets the Activity default of
                // RESULT_CANCELED with no data.
                finish();
            }
        });
    }
}
