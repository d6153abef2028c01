package com.ralrazo.UI.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.nd.calendar.common.ConfigHelper;
import com.ralrazo.UI.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J28: the setting screens take a choice, save it, and show it when opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingScreensTest {

    /** Calendar settings: the week start and a festival priority are saved and shown again. */
    @Test
    public void calendarSettingsAreSavedAndShownAgain() {
        UISettingCalendarAty aty = Robolectric.buildActivity(UISettingCalendarAty.class).setup().get();
        assertTrue(((CheckBox) aty.findViewById(R.id.WeekStartMonday_CheckBox)).isChecked());
        aty.findViewById(R.id.WeekStartSunday).performClick();
        aty.findViewById(R.id.JieRiYouXianNL).performClick();
        ConfigHelper config = ConfigHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(config.loadBooleanKey("Week", false));
        assertFalse(config.loadBooleanKey("jieriYouXianNL", true));

        UISettingCalendarAty again = Robolectric.buildActivity(UISettingCalendarAty.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.WeekStartSunday_CheckBox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.WeekStartMonday_CheckBox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.JieRiYouXianNL_CheckBox)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.JieRiYouXianJQ_CheckBox)).isChecked());
    }
}
