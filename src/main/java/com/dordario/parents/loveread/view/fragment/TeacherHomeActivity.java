/*
 * On create, the activity adds the home fragment once, wires each entry-row child to open its
 * screen, and fires three presenter loads. onUpdated turns a reply into a global unread flag and
 * posts it on the event bus. onFetched caches a profile reply in SharedPrefs. A BACK press first
 * goes to any handler a child registered through setBackPressHandler; otherwise a second press
 * within two seconds is needed to finish.
 */
package com.dordario.parents.loveread.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordario.parents.loveread.MyApplication;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.ClassListActivity;
import com.dordario.parents.loveread.view.MyBorrowActivity;
import com.dordario.parents.loveread.view.MyBuyActivity;
import com.dordario.parents.loveread.view.MyDetailsActivity;
import com.dordario.parents.loveread.view.MyLookListActivity;
import com.dordario.parents.loveread.view.MyMoneyActivity;
import com.dordario.parents.loveread.view.MySettingActivity;
import com.dordario.parents.loveread.view.contract.FetchView;
import com.dordario.parents.loveread.view.contract.UpdateView;
import com.dordario.parents.loveread.view.presenter.NewsPresenter;
import com.dordario.parents.loveread.view.presenter.ParentBuyPresenter;
import com.dordario.parents.loveread.view.presenter.PersonalInfoPresenter;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.NewsResponse;
import com.dordario.read.entites.response.PersonalInfoResponse;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.base.BackPressRegistry;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.util.ToastUtil;

/**
 * School home: hosts sOneFragment, loads the unread flag, the profile and the Alipay switch, and
 * opens the school's "my" screens and the lecture list from the entry row (children of ll_entries, in
 * ENTRIES order), each with its label in the "name" extra that the lecture list shows as its title.
 */
public class TeacherHomeActivity extends BaseActivity implements UpdateView, FetchView, BackPressRegistry {

    /**
     * The order must match the children of ll_entries, because onCreate binds child i to
     * ENTRIES[i]. Reordering either side sends a row to the wrong screen, and an array longer than
     * the row makes getChildAt return null so setOnClickListener throws.
     */
    private static final Class<?>[] ENTRIES = {MySettingActivity.class, MyMoneyActivity.class, MyBuyActivity.class,
            MyBorrowActivity.class, MyLookListActivity.class, MyDetailsActivity.class, ClassListActivity.class};

    /**
     * Time of the last BACK press that showed the exit toast. Zero means none yet, so the first
     * press always shows it.
     */
    private long lastBackPressTime = 0;
    /**
     * Null until a child calls setBackPressHandler; once set, it is offered every BACK press
     * first.
     */
    private BackPressHandler backHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start: after recreation the fragment manager restores sOneFragment
        // itself, and adding here would stack a second copy in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new sOneFragment()).commit();
        }
        ViewGroup entries = findViewById(R.id.ll_entries);
        for (int i = 0; i < ENTRIES.length; i++) {
            Class<?> screen = ENTRIES[i];
            // The label is read from the clicked view, so every entry child must be a TextView or
            // the cast throws. screen is a fresh local per iteration, so each listener keeps its
            // own target class.
            entries.getChildAt(i).setOnClickListener(v ->
                    startActivity(new Intent(this, screen).putExtra("name", ((TextView) v).getText().toString())));
        }
        // The three loads are independent and unordered, so their replies may arrive in any order.
        new NewsPresenter(this, this).loadNews();
        // The profile is looked up by the phone number stored in SharedPrefs under "phone".
        new PersonalInfoPresenter(this, this).loadPersonalInfo(SharedPrefs.getString(this, "phone"));
        new ParentBuyPresenter(this).loadAliPaySwitch();
    }

    @Override
    public void onUpdated(IResponse response, int flag) {
        // Any wd other than the exact string "0", including null, counts as unread: "3" gives
        // true, "0" gives false.
        MyApplication.hasUnreadMessages = !TextUtils.equals(((NewsResponse) response).getWd(), "0");
        // The flag is stored in MyApplication before the post, so listeners that read the global
        // see the same value they receive.
        EventBus.getInstance().with("have_no_read", Flag.class).post(new Flag(MyApplication.hasUnreadMessages));
    }

    @Override
    public void onFetched(IResponse response, int flag) {
        // The cast means this callback expects only a PersonalInfoResponse; any other reply type
        // delivered here throws ClassCastException.
        SharedPrefs.putObject(this, "personalInfoResponse", (PersonalInfoResponse) response);
    }

    /**
     * Load failures are dropped here, with no message and no retry.
     */
    @Override
    public void onError2(ApiException exception) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down is handled, so one tap counts once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A registered handler that consumes BACK stops everything below, including the exit
            // timer.
            if (backHandler != null && backHandler.handleBackPress()) {
                return true;
            }
            // Example: presses at 10000 and 11500 ms are 1500 apart, so the second finishes. At
            // 10000 and 12500 the gap is 2500, so the toast shows again and the timer restarts.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                ToastUtil.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtil.cancel();
                finish();
            }
            // BACK is consumed in both branches, so the default handling never also closes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A later call replaces the earlier handler, and passing null removes it.
     */
    @Override
    public void setBackPressHandler(BackPressHandler handler) {
        backHandler = handler;
    }
}
