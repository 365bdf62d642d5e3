/*
 * Base fragment that inflates the subclass's layout, binds ButterKnife fields to that view, and
 * then runs init, initView and initEvents before returning the view. This means the view is built
 * and bound before any subclass setup sees it. It also adds helpers for toasts and activity
 * launches that use the host activity as context.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // The fragment does not yet hold its view at this point, so binding targets the inflated
        // view directly.
        ButterKnife.bind(this, view);
        init();
        initView(view);
        initEvents();
        return view;
    }

    protected abstract int getContentViewId();

    protected void init() {
    }

    protected abstract void initView(View view);

    protected abstract void initEvents();

    public void T(String msg) {
        // Uses the host activity as context, which the fragment has only while it is attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void Pop(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void Pop(Class<?> cls, String key, String value) {
        Pop(cls, new String[]{key}, new String[]{value});
    }

    public void Pop(Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(getActivity(), cls);
        // Keys and values pair up by index, so values needs at least as many entries as keys.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        startActivity(intent);
    }
}
