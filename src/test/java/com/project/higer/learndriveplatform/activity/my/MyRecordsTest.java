package com.project.higer.learndriveplatform.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.LearnProgressActivity;
import com.project.higer.learndriveplatform.activity.MyErCodeActivity;
import com.project.higer.learndriveplatform.cache.Sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.OrderApi;
import server.Req;
import server.StubServer;

/** Learning progress, wallet and statement, my QR card, as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    private static ListAdapter loaded(Activity a, int id) {
        ListView lv = a.findViewById(id);
        AppRun.waitUntil(() -> lv.getAdapter() != null);
        return lv.getAdapter();
    }

    private static List<String> rowTexts(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(String.join(" ", AppRun.texts(adapter.getView(i, null, null))));
        return out;
    }

    /** The footmarks of the question-bank group in use, asked of the back end of the setting. */
    @Test
    public void learningProgressOfTheCarType() throws Exception {
        Sp.save("car_type", "C1/C2/C3");
        Activity progress = AppRun.start(new Intent(app, LearnProgressActivity.class));
        ListAdapter rows = loaded(progress, R.id.learn_progress_listview);
        assertEquals(List.of("2024-03-01 完成报名", "2024-03-20 开始科目一考试", "2024-03-20 通过科目一考试"), rowTexts(rows));
        Req asked = StubServer.seen().get(StubServer.seen().size() - 1);
        assertEquals("train_platform/api/2.0/learn/footmark", asked.path);
        assertEquals("C1/C2/C3", asked.param("bkcx"));
    }

    @Test
    public void walletShowsBalanceAndEntries() throws Exception {
        OrderApi.credit(1, 100);
        Activity wallet = AppRun.start(new Intent(app, MyWalletActivity.class));
        ListAdapter rows = loaded(wallet, R.id.my_wallet_lv);
        assertEquals("100.00", ((TextView) wallet.findViewById(R.id.my_wallet_balance_tv)).getText().toString());
        assertEquals(1, rows.getCount());
        assertTrue(rowTexts(rows).get(0).startsWith("示例驾校 充值 "));

        Activity statement = AppRun.start(new Intent(app, StaffOrderDetailActivity.class));
        List<String> entries = rowTexts(loaded(statement, R.id.lv));
        assertEquals(1, entries.size());
        assertTrue(entries.get(0), entries.get(0).startsWith("示例驾校 充值 ") && entries.get(0).endsWith(" 100.0"));
    }

    @Test
    public void qrCardCarriesTheUserId() throws Exception {
        Activity card = AppRun.start(new Intent(app, MyErCodeActivity.class));
        ImageView qr = card.findViewById(R.id.id_user_er_img);
        AppRun.waitUntil(() -> qr.getDrawable() != null);
        assertEquals("小张", ((TextView) card.findViewById(R.id.id_user_name)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("1", new QRCodeReader().decode(image).getText());
    }
}
