/*
 * Report form for the scene passed in the "SCENE" extra. Eight radio buttons choose the reason;
 * this class keeps exactly one of them checked itself, and the first is checked at start. Commit
 * requires a reason and a network connection, then disables the button and runs ReportSubmitTask.
 * onCreate also applies the shared background and attaches a layout listener that scrolls the form
 * when the soft keyboard appears.
 */
package com.ralrazo.scenelib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.scenelib.model.SceneInfo;
import com.nd.calendar.communication.http.HttpToolKit;

/**
 * 举报
 */
public class ReportActivity extends BaseSceneActivity implements View.OnClickListener {

    SceneInfo scene;
    Button submitButton;
    EditText contentInput;

    /**
     * Index 0 to 7 holds button_1 to button_8. The loops in this class use the literal 8, so the
     * array size and the button count must stay in step.
     */
    private RadioButton[] reasonButtons;
    /**
     * Holds the visible text of the checked button, not its id.
     */
    String selectedReason;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scene_report_commit_button:
                if (TextUtils.isEmpty(selectedReason)){
                    Toast.makeText(activityContext, R.string.scene_report_reason_type_need, Toast.LENGTH_LONG).show();
                } else {
                    if (!HttpToolKit.isNetworkAvailable(this)) {
                        Toast.makeText(this, R.string.please_connect_network, Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabled before the task starts, so further taps on commit do nothing
                        // while the report is sent.
                        submitButton.setEnabled(false);
                        new ReportSubmitTask(this).execute();
                    }
                }
                break;
            case R.id.scene_report_button_1:
            case R.id.scene_report_button_2:
            case R.id.scene_report_button_3:
            case R.id.scene_report_button_4:
            case R.id.scene_report_button_5:
            case R.id.scene_report_button_6:
            case R.id.scene_report_button_7:
            case R.id.scene_report_button_8:
                // All eight buttons are unchecked and then the tapped one is checked, so only one
                // stays selected whatever the layout grouping is.
                RadioButton btn = (RadioButton)v;
                selectedReason = btn.getText().toString();
                for (int i = 0; i < 8; i++){
                    reasonButtons[i].setChecked(false);
                }
                btn.setChecked(true);
                break;
            case R.id.scene_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_report);

        submitButton = (Button)findViewById(R.id.scene_report_commit_button);
        contentInput = (EditText)findViewById(R.id.scene_report_content_input);

        // Null if the starting intent has no "SCENE" extra.
        scene = (SceneInfo)getIntent().getParcelableExtra("SCENE");

        findViewById(R.id.scene_title_back).setOnClickListener(this);

        reasonButtons = new RadioButton[8];
        reasonButtons[0] = (RadioButton)findViewById(R.id.scene_report_button_1);
        reasonButtons[1] = (RadioButton)findViewById(R.id.scene_report_button_2);
        reasonButtons[2] = (RadioButton)findViewById(R.id.scene_report_button_3);
        reasonButtons[3] = (RadioButton)findViewById(R.id.scene_report_button_4);
        reasonButtons[4] = (RadioButton)findViewById(R.id.scene_report_button_5);
        reasonButtons[5] = (RadioButton)findViewById(R.id.scene_report_button_6);
        reasonButtons[6] = (RadioButton)findViewById(R.id.scene_report_button_7);
        reasonButtons[7] = (RadioButton)findViewById(R.id.scene_report_button_8);

        submitButton.setOnClickListener(this);
        for (int i = 0; i < 8; i++){
            reasonButtons[i].setOnClickListener(this);
        }

        // Since a reason is preselected, the empty-reason toast appears only if that button's text
        // is empty.
        reasonButtons[0].setChecked(true);
        selectedReason = reasonButtons[0].getText().toString();

        // update background
        ModuleController.getInstance(this).updateBackground(contentView, getWindowManager().getDefaultDisplay());
        // update scrollview when softkeyboard shows
        View scrollView = findViewById(R.id.scene_scroll_views);
        // The listener is attached to the scroll view's global layout changes, so it runs on each
        // relayout, including when the keyboard opens or closes.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this, scrollView));
        onStatusText("ReportActivity");
    }

}
