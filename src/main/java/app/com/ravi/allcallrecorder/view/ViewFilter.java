/*
 * Lets the user pick the default recording mode and open the contact-to-record and
 * contact-to-ignore screens. The mode is held as the code "1", "2" or "3" under the key
 * "record_mode", read through CM.getSp in initView and written through CM.setSp from the dialog.
 * setSort turns a code into its label and sets which contact row is usable, greying the one that
 * does not apply. showDialogSort builds a single-choice dialog and, after showing it, swaps in its
 * own OK handler so that a pick is required before anything is saved.
 */
package app.com.ravi.allcallrecorder.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.ravi.allcallrecorder.R;
import app.com.ravi.allcallrecorder.util.CM;

public class ViewFilter extends AppCompatActivity implements View.OnClickListener {

    /**
     * Three tappable rows, each given this activity as click listener in initView and told apart
     * by view id in onClick.
     */
    private LinearLayout defaultModeLayout, contactToReclayout, contactToIgnorelayout;
    private RecyclerView mRecyclerView;
    private TextView txt_mode;
    /**
     * Labels whose colour follows the enabled state of their row: light grey when disabled, black
     * when enabled.
     */
    TextView txtRec1, txtRec2, txtIgno1, txtIgno2;
    /**
     * Dialog entries; the chosen index 0, 1 or 2 becomes the stored code "1", "2" or "3".
     */
    CharSequence[] values = {"Record all", "Ignore all", "Ignore contacts"};

    /**
     * Set by a choice in the dialog and cleared when it opens and on each OK press, so OK stores
     * the mode and closes the dialog only when a choice came since then.
     */
    Boolean wantToCloseDialog = false;
    /**
     * Code last picked in the dialog, written to "record_mode" on OK; empty before any pick.
     */
    private String sortItemPos = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Filter");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CM.finishActivity(ViewFilter.this);
            }
        });
        // Runs after setContentView, since initView looks up views in that layout.
        initView();
    }

    private void initView() {

        defaultModeLayout = (LinearLayout) findViewById(R.id.layoutDefaultMone);
        contactToReclayout = (LinearLayout) findViewById(R.id.layoutContToRec);
        contactToIgnorelayout = (LinearLayout) findViewById(R.id.layoutContIgnore);

        txtRec1 = (TextView) findViewById(R.id.txtRec1);
        txtRec2 = (TextView) findViewById(R.id.txtRec2);

        txtIgno1 = (TextView) findViewById(R.id.txt_igno1);
        txtIgno2 = (TextView) findViewById(R.id.txt_igno1);

        txt_mode = (TextView) findViewById(R.id.txt_mode);
        defaultModeLayout.setOnClickListener(this);
        contactToReclayout.setOnClickListener(this);
        contactToIgnorelayout.setOnClickListener(this);

        // An empty stored value is handled the same as "1", so the screen shows Record all with
        // the record row disabled. A value outside these four cases leaves the mode text and both
        // rows as the layout sets them.
        if (CM.getSp(ViewFilter.this, "record_mode", "").equals("")) {
            contactToReclayout.setEnabled(false);
            txtRec1.setTextColor(Color.LTGRAY);
            txtRec2.setTextColor(Color.LTGRAY);
            txt_mode.setText(setSort("1"));
        } else if (CM.getSp(ViewFilter.this, "record_mode", "").equals("1")) {
            contactToReclayout.setEnabled(false);
            txtRec1.setTextColor(Color.LTGRAY);
            txtRec2.setTextColor(Color.LTGRAY);
            txt_mode.setText(setSort("1"));
        } else if (CM.getSp(ViewFilter.this, "record_mode", "").equals("2")) {
            txt_mode.setText(setSort("2"));
            contactToIgnorelayout.setEnabled(false);
            txtIgno1.setTextColor(Color.LTGRAY);
            txtIgno2.setTextColor(Color.LTGRAY);
        } else if (CM.getSp(ViewFilter.this, "record_mode", "").equals("3")) {
            txt_mode.setText(setSort("3"));
            contactToIgnorelayout.setEnabled(false);
            txtIgno1.setTextColor(Color.LTGRAY);
            txtIgno2.setTextColor(Color.LTGRAY);
        }


    }

    /**
     * Routes taps on the three rows: the contact rows open their screens and the mode row opens
     * the dialog. A row disabled by setSort stays registered but delivers no clicks.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layoutContIgnore:
                CM.startActivity(ViewFilter.this, ViewContactToIgnore.class);
                break;

            case R.id.layoutContToRec:
                CM.startActivity(ViewFilter.this, ViewContactToRecord.class);
                break;

            case R.id.layoutDefaultMone:
                showDialogSort();
                break;
        }
    }


    /**
     * Held in a field so the OK handler can dismiss the dialog; replaced on each call to
     * showDialogSort.
     */
    AlertDialog levelDialog;

    public void showDialogSort() {
        wantToCloseDialog = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setTitle("Default Mode");

        // A checked index of -1 starts with nothing selected, so OK does nothing until an entry is
        // tapped; tapping Ignore all (index 1) sets sortItemPos to "2".
        builder.setSingleChoiceItems(values, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int item) {
                        switch (item) {
                            case 0:
                                sortItemPos = "1";
                                wantToCloseDialog = true;
                                break;
                            case 1:
                                sortItemPos = "2";
                                wantToCloseDialog = true;
                                break;

                            case 2:
                                sortItemPos = "3";
                                wantToCloseDialog = true;
                                break;
                            default:
                                sortItemPos = "1";
                                wantToCloseDialog = false;
                                break;
                        }
                    }
                });
        String positiveText = getString(android.R.string.ok);
        // Left empty because the handler is replaced after show(); the default button handling
        // would dismiss the dialog on any press.
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                }
        );
        String negativeText = getString(android.R.string.cancel);
        // Cancel only dismisses; the stored mode and the shown label stay unchanged.
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                }
        );

        levelDialog = builder.create();
        // show() must come before getButton below, which gives null until the dialog has been
        // shown.
        levelDialog.show();

        // Replaces the default handler so the dialog only closes after a choice was made
        levelDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wantToCloseDialog) {
                    levelDialog.dismiss();
                    // The code is stored before setSort refreshes the label and the enabled state
                    // of both contact rows.
                    CM.setSp(ViewFilter.this, "record_mode", sortItemPos);
                    txt_mode.setText(setSort(sortItemPos));
                }
                wantToCloseDialog = false;
            }
        });
    }

    /**
     * Returns the label for a code and, as a side effect, enables one contact row and greys the
     * other: "1" disables the record row and enables the ignore row, while "2" and "3" do the
     * reverse. Any other code, such as "", returns Record all and greys the record row but leaves
     * the ignore row as it was. For example, setSort("3") returns "Ignore contacts" and makes the
     * record row clickable again.
     */
    public String setSort(String pos) {
        String sortItem = "";
        switch (pos) {
            case "1":
                sortItem = "Record all";
                contactToReclayout.setEnabled(false);
                txtRec1.setTextColor(Color.LTGRAY);
                txtRec2.setTextColor(Color.LTGRAY);
                contactToIgnorelayout.setEnabled(true);
                txtIgno1.setTextColor(Color.BLACK);
                txtIgno2.setTextColor(Color.BLACK);
                break;
            case "2":
                sortItem = "Ignore all";
                contactToIgnorelayout.setEnabled(false);
                txtIgno1.setTextColor(Color.LTGRAY);
                txtIgno2.setTextColor(Color.LTGRAY);
                contactToReclayout.setEnabled(true);
                txtRec1.setTextColor(Color.BLACK);
                txtRec2.setTextColor(Color.BLACK);
                break;
            case "3":
                sortItem = "Ignore contacts";
                contactToIgnorelayout.setEnabled(false);
                txtIgno1.setTextColor(Color.LTGRAY);
                txtIgno2.setTextColor(Color.LTGRAY);
                contactToReclayout.setEnabled(true);
                txtRec1.setTextColor(Color.BLACK);
                txtRec2.setTextColor(Color.BLACK);
                break;
            default:
                sortItem = "Record all";
                contactToReclayout.setEnabled(false);
                txtRec1.setTextColor(Color.LTGRAY);
                txtRec2.setTextColor(Color.LTGRAY);
                break;
        }
        return sortItem;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls CM.finishActivity after the default back handling, the same call the toolbar arrow
        // makes.
        CM.finishActivity(ViewFilter.this);
    }
}
