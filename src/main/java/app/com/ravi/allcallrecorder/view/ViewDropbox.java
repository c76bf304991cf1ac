/*
 * Activity that only inflates activity_view_dropbox on creation; it binds no views and keeps no
 * state.
 */
package app.com.ravi.allcallrecorder.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.com.ravi.allcallrecorder.R;

public class ViewDropbox extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_dropbox);
    }


}
