package com.prinenex.erpmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {
    @Test
    public void layoutInflatedByItsFixedIdShowsItsViews() {
        Application app = ApplicationProvider.getApplicationContext();
        View root = LayoutInflater.from(app).inflate(R.layout.activity_launch_page, null);
        assertNotNull(root.findViewById(R.id.tvLaunchWords));
        assertNotNull(root.findViewById(R.id.imgWelcome));
        assertEquals("com.prinenex.erpmobile:layout/activity_launch_page",
                app.getResources().getResourceName(R.layout.activity_launch_page));
    }
}
