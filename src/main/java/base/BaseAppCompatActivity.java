/*
 * Base activity that fixes the order of creation: the subclass sets its content view, ButterKnife
 * binds fields against it, and then init, initView and initEvent run; init and initEvent are
 * optional. It also adds helpers for short toasts and for launching activities.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // Binding must come after initContentView, because it looks up views in the layout that
        // call installs.
        ButterKnife.bind(this);
        init();
        initView();
        initEvent();
    }

    protected abstract void initContentView();

    protected void init() {
    }

    protected abstract void initView();

    protected void initEvent() {
    }

    public void T(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void Pop(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void Pop(Class<?> cls, String key, String value) {
        // Wraps the single pair as one-element arrays so all launches go through the array
        // overload.
        Pop(cls, new String[]{key}, new String[]{value});
    }

    public void Pop(Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(this, cls);
        // Keys and values pair up by index, so values needs at least as many entries as keys.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        startActivity(intent);
    }
}
