/*
 * Keeps its own list of the NoFragment pages in the order they were started, mirroring what the
 * FragmentManager holds in the container. Each page is added under the tag class name + stack
 * position, and those tags are saved, so after the activity is recreated onCreate looks the
 * restored fragments up again to rebuild the list in order.
 */
package cn.teltevik.taoguqu.utils.fragmentUtils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that shows a stack of {@link NoFragment}s in one container ({@link #fragmentLayoutId()}):
 * starting a fragment hides the current one; back closes the top one, and the activity with the last.
 */
public abstract class CompatActivity extends AppCompatActivity {

    private static final String KEY_STACK_TAGS = "CompatActivity.stackTags";

    private final List<NoFragment> mStack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already restored the fragments themselves; tags not
        // found or not naming a NoFragment are skipped.
        if (savedInstanceState != null) {
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_STACK_TAGS);
            if (tags != null) {
                FragmentManager fm = getSupportFragmentManager();
                for (String tag : tags) {
                    android.support.v4.app.Fragment f = fm.findFragmentByTag(tag);
                    if (f instanceof NoFragment) {
                        mStack.add((NoFragment) f);
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<>();
        for (NoFragment f : mStack) {
            tags.add(f.getTag());
        }
        outState.putStringArrayList(KEY_STACK_TAGS, tags);
    }

    /** The id of the container the fragments are shown in. */
    protected abstract int fragmentLayoutId();

    public final <T extends NoFragment> void startFragment(Class<T> clazz) {
        try {
            startFragment(clazz.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("NoFragment needs a public no-argument constructor: " + clazz, e);
        }
    }

    public final <T extends NoFragment> void startFragment(T fragment) {
        FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction t = fm.beginTransaction();
        if (!mStack.isEmpty()) {
            t.hide(mStack.get(mStack.size() - 1));
        }
        // Tag example: the third page, of class Foo, is tagged with Foo's full name followed by 2.
        t.add(fragmentLayoutId(), fragment, fragment.getClass().getName() + mStack.size());
        // commit() runs the transaction later on the main thread; the page is pushed onto the list
        // right away.
        t.commit();
        mStack.add(fragment);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so neither the system back handling nor the FragmentManager back
        // stack is used; the last page finishes the activity.
        if (mStack.size() > 1) {
            NoFragment top = mStack.remove(mStack.size() - 1);
            getSupportFragmentManager().beginTransaction().remove(top).show(mStack.get(mStack.size() - 1)).commit();
        } else {
            finish();
        }
    }
}
