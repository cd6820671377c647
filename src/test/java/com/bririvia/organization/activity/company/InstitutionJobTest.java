package com.bririvia.organization.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.Model.OrgInfo;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The institution's admin opens its screen, renames it and leaves: the new name is saved. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void signInAsTheAdmin() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "13900000001", "teacher01");
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theAdminRenamesTheInstitutionAndLeavingSavesIt() throws Exception {
        OrgInfo org = new OrgInfo();
        org.org_id = 1;
        Activity screen = AppLauncher.start(new Intent(app, OrgCurrentOrgActivity.class)
                .putExtra("orgInfo", org).putExtra("isRegister", false));
        AppLauncher.settle(screen);
        String shown = AppLauncher.screen(screen);
        assertTrue(shown, shown.contains("阳光幼儿园") && shown.contains("学院路1号"));

        screen.findViewById(R.id.item_org_name).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        Activity editor = AppLauncher.start(edit);
        ((TextView) editor.findViewById(R.id.org_register_org_et)).setText("阳光幼儿园二部");
        editor.findViewById(R.id.org_save_btn).performClick();
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        screen.findViewById(R.id.title_left_arrow).performClick();
        AppLauncher.settle(screen);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String saved = backend.call("GET", "/org/1", null, backend.ticket("13900000001", "teacher01"));
        assertTrue(saved, saved.contains("\"org_name\":\"阳光幼儿园二部\"") && saved.contains("学院路1号"));
    }

    @Test
    public void theAdminPicksANearbySchoolAndLeavingSavesIt() throws Exception {
        OrgInfo org = new OrgInfo();
        org.org_id = 1;
        Activity screen = AppLauncher.start(new Intent(app, OrgCurrentOrgActivity.class)
                .putExtra("orgInfo", org).putExtra("isRegister", false));
        AppLauncher.settle(screen);

        screen.findViewById(R.id.item_org_nearby_school).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        Activity nearby = AppLauncher.start(pick);
        AppLauncher.settle(nearby);
        ViewGroup found = (ViewGroup) nearby.findViewById(R.id.tag_group_02);
        assertTrue(AppLauncher.screen(nearby), found.getChildCount() > 0);
        String school = ((TextView) found.getChildAt(0)).getText().toString();
        found.getChildAt(0).performClick();
        AppLauncher.settle(nearby);
        assertEquals(school, ((TextView) ((ViewGroup) nearby.findViewById(R.id.tag_group_01)).getChildAt(0)).getText().toString());
        nearby.findViewById(R.id.org_save_btn).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
        assertTrue(AppLauncher.screen(screen).contains(school));
        screen.findViewById(R.id.title_left_arrow).performClick();
        AppLauncher.settle(screen);

        String saved = backend.call("GET", "/org/1", null, backend.ticket("13900000001", "teacher01"));
        assertTrue(saved, saved.contains("\"school_name\":\"" + school + "\""));
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void anAvatarWhoseUploadFailsIsReported() throws Exception {
        OrgInfo org = new OrgInfo();
        org.org_id = 1;
        OrgCurrentOrgActivity screen = (OrgCurrentOrgActivity) AppLauncher.start(new Intent(app, OrgCurrentOrgActivity.class)
                .putExtra("orgInfo", org).putExtra("isRegister", false));
        AppLauncher.settle(screen);
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});

        backend.stop();
        new CurrentOrgPictureCallback(screen).onImageSelected(photo.getPath());
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppLauncher.settle(screen);
        }

        assertEquals(app.getString(R.string.common_failure_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nineChosenPhotosFillTheGridAndNoTileOpensTheChooser() {
        OrgAddOrgPictureActivity pictures = (OrgAddOrgPictureActivity) AppLauncher.start(new Intent(app, OrgAddOrgPictureActivity.class)
                .putExtra("hasEdit", true).putExtra("type", "2"));
        PictureCallback chooser = new PictureCallback(pictures);
        for (int i = 1; i <= 9; i++) {
            chooser.onImageSelected(app.getCacheDir() + "/photo" + i + ".jpg");
        }
        AppLauncher.settle(pictures);

        assertEquals(9, pictures.nineImgLayout.getChildCount());
        for (int i = 0; i < 9; i++) {
            pictures.nineImgLayout.getChildAt(i).performClick();
        }
        assertEquals(View.GONE, pictures.pictureChoiseLayout.getVisibility());
    }

    @Test
    public void anEmptiedNameIsRefusedWithItsHintAndNothingIsReturned() {
        Activity editor = AppLauncher.start(new Intent(app, OrgRegisterOrgActivity.class)
                .putExtra("content", "阳光幼儿园").putExtra("type", "1"));
        ((TextView) editor.findViewById(R.id.org_register_org_et)).setText("  ");
        editor.findViewById(R.id.org_save_btn).performClick();

        assertEquals(app.getString(R.string.org_me_org_name_empty_str), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
