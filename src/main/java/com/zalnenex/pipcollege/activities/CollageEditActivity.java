package com.zalnenex.pipcollege.activities;

// No own static image: CollageEditActivity.image is the inherited PipEditActivity.image that Next sets.
public class CollageEditActivity extends PipEditActivity {
}
