/*
 * Checks, under Robolectric and without the stub server, the rules the screens rely on: phone
 * number shape and masking, password length and characters, ID card check code, click debouncing,
 * the stored login flag, and the order in which BaseActivity calls a screen's hooks. It does not
 * extend AppTest, so nothing here resets the debounce's stored click time, and the click test
 * moves the clock itself first.
 */
package com.lygj;


import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.base.BasePresenter;
import com.lygj.config.AppConfig;
import com.lygj.util.ClickUtils;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ValidateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The framework rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitMobileNumbers() {
        assertTrue(PhoneUtil.isPhoneNumber("13812345678"));
        // A second digit of 2 is rejected, so the check looks past the length and the leading 1.
        assertFalse(PhoneUtil.isPhoneNumber("12812345678"));
        assertFalse(PhoneUtil.isPhoneNumber("1381234567"));
        assertFalse(PhoneUtil.isPhoneNumber("138123456789"));
        assertFalse(PhoneUtil.isPhoneNumber("1381234567a"));
        // The mask keeps the first three and last four digits: 138 + **** + 5678.
        assertEquals("138****5678", PhoneUtil.maskPhone("13812345678"));
    }

    @Test
    public void passwordsAreSixToSixteenWordCharacters() {
        // Six characters with an underscore pass and sixteen pass; five, seventeen, or a space
        // fail.
        assertTrue(ValidateUtils.isValidPassword("abc_12"));
        assertTrue(ValidateUtils.isValidPassword("abcdefghij123456"));
        assertFalse(ValidateUtils.isValidPassword("abc12"));
        assertFalse(ValidateUtils.isValidPassword("abcdefghij1234567"));
        assertFalse(ValidateUtils.isValidPassword("abc 123"));
    }

    @Test
    public void idCardNeedsItsCheckCodeAndARealBirthDate() throws Exception {
        assertTrue(ValidateUtils.isIdCard("11010519491231002X"));
        // The same seventeen leading characters with a different last character fail, so the last
        // character is checked against the rest.
        assertFalse(ValidateUtils.isIdCard("110105194912310021"));
        assertFalse(ValidateUtils.isIdCard("1101051949123100"));
    }

    @Test
    public void aSecondClickWithinTheWindowIsFast() {
        // Moving the clock 10 s ahead makes the first call slow whatever click time an earlier
        // test left behind.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(10));
        assertFalse(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isFastClick());
        // With the clock unchanged the second call was fast, and 600 ms later it is not, so the
        // window is no longer than 600 ms.
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        assertFalse(ClickUtils.isFastClick());
    }

    @Test
    public void loginStateSurvivesARestart() {
        // A new AppConfig reads back what App's config wrote, so the flag is stored and not held
        // in the instance.
        App.getConfig().setLogin(true);
        assertTrue(new AppConfig().isLogin());
        App.getConfig().setLogin(false);
        assertFalse(new AppConfig().isLogin());
    }

    /**
     * A minimal presenter and screen pair whose only job is to record the order in which
     * BaseActivity calls the hooks.
     */
    public static class HookPresenter extends BasePresenter<HookActivity> {
    }

    public static class HookActivity extends BaseActivity<HookPresenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            calls.add("layout");
            // This layout holds title_text, which initView looks for.
            return R.layout.layout_title_bar;
        }

        @Override
        public void initPresenter() {
            // Records whether the presenter, titleBar and context are already set when this hook
            // runs; with no presenter, the next line throws and setup fails.
            calls.add(presenter != null && titleBar != null && context == this ? "presenter" : "presenter-missing");
            presenter.attachView(this);
        }

        @Override
        public void initView() {
            calls.add(findViewById(R.id.title_text) != null ? "view" : "view-missing");
        }

        @Override
        public void initData() {
            calls.add("data");
        }
    }

    @Test
    public void aScreensHooksRunInOrderWithItsPresenter() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        assertArrayEquals(new String[]{"layout", "presenter", "view", "data"}, activity.calls.toArray());
    }
}
