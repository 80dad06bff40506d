/*
 * Inflates activity_agreement through DataBindingUtil and checks that each generated field holds
 * the view with the matching id. It also calls getDataBinder directly with a view whose tag names
 * a different layout and checks the exception text.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.valdemex.doutoutiao.databinding.ActivityAgreementBinding;
import com.valdemex.doutoutiao.databinding.ActivityAgreementBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's mapper binds an inflated layout to its generated class and refuses a wrong root tag.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void inflateBindsTheLayoutsViews() {
        ActivityAgreementBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_agreement, null, false);

        assertTrue(binding instanceof ActivityAgreementBindingImpl);
        View root = binding.getRoot();
        // The layout's root view is itself the one bound to mainContainer.
        assertSame(root, binding.mainContainer);
        assertSame(root.findViewById(R.id.titleLayout), binding.titleLayout);
        assertSame(root.findViewById(R.id.TitleBackBtn), binding.TitleBackBtn);
        assertSame(root.findViewById(R.id.btn_close), binding.btnClose);
        assertSame(root.findViewById(R.id.titleName), binding.titleName);
        assertSame(root.findViewById(R.id.tvcontent), binding.tvcontent);
        // No bindings are left pending straight after inflate.
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void wrongTagIsRefused() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The tag follows the layout/<name>_0 form but names activity_invita, so it does not match
        // the activity_agreement id passed below.
        view.setTag("layout/activity_invita_0");

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, view, R.layout.activity_agreement));
        // The message gives both the expected layout name and the tag actually received.
        assertEquals("The tag for activity_agreement is invalid. Received: layout/activity_invita_0", e.getMessage());
    }
}
