/*
 * Saves two app rows through the repository on a worker thread, then opens the about activity for
 * each package and reads its text views. The page fills from the stored row after it starts, so
 * open polls the main looper until the credit code text is set and only then do the assertions
 * run. The company row checks that developer, licence and filing number are shown as stored; the
 * individual row, with no licence or filing number set, checks the fallback texts.
 */
package org.brivirel.runtime.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.hihonor.quickengine.RpkInfoRepository;
import com.hihonor.quickengine.common.db.RpkInfo;

import org.brivirel.runtime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The about page of an app shows the developer, credit code and filing number of its stored row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutQuickAppActivityTest {
    @Test
    public void showsTheStoredCompanyLicenceAndFilingOrTheIndividualTexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RpkInfo company = new RpkInfo();
        company.packageName = "com.example.shop";
        company.versionName = "2.1.0";
        company.companyName = "Example Shop Ltd";
        company.developerType = 1;
        company.licenseNumber = "91310000EXAMPLE01";
        company.filingStatus = "0";
        company.websiteFilingNo = "EX-2024-0001";
        RpkInfo individual = new RpkInfo();
        individual.packageName = "com.example.diary";
        individual.developerType = 2;
        // Room refuses writes on the main thread, as the program's own writers run off it.
        Thread writer = new Thread(() -> {
            RpkInfoRepository.getInstance().saveRpkInfo(app, company);
            RpkInfoRepository.getInstance().saveRpkInfo(app, individual);
        });
        writer.start();
        // Joining makes sure both rows are stored before either page queries them; without it the
        // page could read an empty table and open would time out.
        writer.join();

        AboutQuickAppActivity about = open("com.example.shop", "Shop");
        assertEquals("Shop", about.appName.getText().toString());
        // open passes a "version" extra of 1.0, so this shows that the stored 2.1.0 is what the
        // page displays.
        assertEquals(app.getString(R.string.about_version_text, "2.1.0"), about.appVersion.getText().toString());
        assertEquals("Example Shop Ltd", about.developerText.getText().toString());
        assertEquals("91310000EXAMPLE01", about.creditCode.getText().toString());
        assertEquals("EX-2024-0001", about.cashNumber.getText().toString());

        about = open("com.example.diary", "Diary");
        // The individual row has no licence number, so the credit code field shows the
        // individual-developer text and its card stays visible.
        assertEquals(app.getString(R.string.about_individual_developer), about.creditCode.getText().toString());
        assertEquals(app.getString(R.string.not_filed_tip), about.cashNumber.getText().toString());
        assertEquals(View.VISIBLE, about.creditCodeCard.getVisibility());
    }

    /** Opens the page for the app and waits until the stored row has been shown (credit code is set last). */
    private static AboutQuickAppActivity open(String pkg, String name) throws InterruptedException {
        Intent intent = new Intent().putExtra("package", pkg).putExtra("appName", name).putExtra("version", "1.0");
        AboutQuickAppActivity about = Robolectric.buildActivity(AboutQuickAppActivity.class, intent).setup().get();
        // Waits at most 100 rounds of 50 ms, about five seconds; if the text never appears it
        // returns anyway and the assertions fail.
        for (int i = 0; i < 100 && about.creditCode.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle runs any main-thread work queued during the last sleep.
        ShadowLooper.idleMainLooper();
        return about;
    }
}
