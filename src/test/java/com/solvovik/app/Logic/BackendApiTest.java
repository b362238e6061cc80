/*
 * Calls each SolvovikAPI route synchronously against BackendServer on the loopback address. It
 * checks which products come back for each filter and page, and that log counters and submitted
 * profile and report fields are echoed. It also checks that the setting and menu parse into the
 * models, and that FakeRequests hands its answers to the logging callbacks.
 */
package com.solvovik.app.Logic;

import android.util.Log;

import com.solvovik.app.Logic.API.FakeRequests;
import com.solvovik.app.Logic.API.SolvovikAPI;
import com.solvovik.app.Logic.Models.MenuModel;
import com.solvovik.app.Logic.Models.ProductModel;
import com.solvovik.app.Logic.Models.ProductResponseModel;
import com.solvovik.app.Logic.Models.SolvovikSearchItemModel;
import com.solvovik.app.SolvovikApp;
import com.solvovik.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import static com.solvovik.app.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private static final String UID = "user-1";
    private SolvovikAPI api;

    /**
     * start returns at once when the server is already running, so every test can call it.
     */
    @Before
    public void startBackend() throws IOException {
        BackendServer.start();
        // execute() runs on the test thread, so only the FakeRequests test has to wait on the main
        // looper, for its callbacks.
        api = SolvovikApp.getApi();
    }

    /**
     * Keeps the server's order; a non-2xx answer has a null body and fails here with a
     * NullPointerException.
     */
    private static List<String> ids(Call<ProductResponseModel> call) throws IOException {
        List<String> ids = new ArrayList<>();
        for (ProductModel product : call.execute().body().products) {
            ids.add(product.id);
        }
        return ids;
    }

    @Test
    public void categoryProductsHonourEachFilterAndThePage() throws IOException {
        // Arguments after the category are page, price range, zone, colour and the boolean filter;
        // pages hold two products, so page 1 gives 1 and 2, and page 2 gives 3 and 4.
        assertEquals(Arrays.asList("1", "2"), ids(api.getCategory("1", 1, "all", "all", "all", false, UID)));
        assertEquals(Arrays.asList("3", "4"), ids(api.getCategory("1", 2, "all", "all", "all", false, UID)));
        assertEquals(Arrays.asList("1"), ids(api.getCategory("1", 1, "0-50", "all", "all", false, UID)));
        assertEquals(Arrays.asList("2"), ids(api.getCategory("1", 1, "all", "South", "all", false, UID)));
        assertEquals(Arrays.asList("2", "4"), ids(api.getCategory("1", 1, "all", "all", "Blue", false, UID)));
        // Filters apply before paging: with the boolean set, page 2 holds only product 4.
        assertEquals(Arrays.asList("4"), ids(api.getCategory("1", 2, "all", "all", "all", true, UID)));
        assertEquals(Arrays.asList("5"), ids(api.getCategory("2", 1, "0-100", "South", "Blue", true, UID)));
    }

    @Test
    public void shopLatestAndSearch() throws IOException {
        assertEquals(Arrays.asList("5"), ids(api.getSolvovik("s2", 1, UID)));
        // Latest lists products newest first, two per page: 5 and 3, then 2 and 4.
        assertEquals(Arrays.asList("5", "3"), ids(api.getLatest(1, UID)));
        assertEquals(Arrays.asList("2", "4"), ids(api.getLatest(2, UID)));

        List<SolvovikSearchItemModel> shirts = api.searchBoticks("shirt", 1, UID).execute().body();
        assertEquals(2, shirts.size());
        assertEquals("Nordic Wear", shirts.get(0).shopName);
        assertEquals("Red shirt", shirts.get(0).products.title);
        // "corner" is not in the title "Blue phone case", so this hit matches through the shop
        // name.
        assertEquals("Blue phone case", api.searchBoticks("corner", 1, UID).execute().body().get(0).products.title);
        assertEquals(0, api.searchBoticks("shirt", 2, UID).execute().body().size());
    }

    @Test
    public void logsProfileAndReportAreRecorded() throws IOException {
        // Counts are kept per log kind and id, so phone contacts for 7 reach 2 while views of 7
        // start at 1; this holds only if nothing earlier on the same server logged them.
        assertTrue(api.logContactPhone("7", UID).execute().body().string().contains("\"count\":1"));
        assertTrue(api.logContactPhone("7", UID).execute().body().string().contains("\"count\":2"));
        assertTrue(api.logViewProduct("7", UID).execute().body().string().contains("\"count\":1"));
        assertTrue(api.sendProfile("a@b.example", "0912", "30", "f", UID).execute().body().string()
                .contains("\"email\":\"a@b.example\""));
        // Report fields come back under the names used in the request path, here "descprtion".
        assertTrue(api.sendReport("3", "1", "Wrong price", UID).execute().body().string()
                .contains("\"descprtion\":\"Wrong price\""));
    }

    @Test
    public void settingAndMenuParseIntoTheModels() throws IOException {
        assertEquals("1.0", api.getSetting(UID).execute().body().getAppVersion());
        MenuModel menu = api.getMenu(UID).execute().body();
        assertEquals("Clothes", menu.menu.get(0).category_detail.title);
        assertEquals("0-50", menu.menu.get(0).filter.get(0).value);
        assertEquals("Blue", menu.menu.get(0).colors.get(1).title);
        assertEquals("Red", menu.menu.get(0).sub_menu.get(0).colors.get(0).title);
        assertEquals("3", menu.slider.get(0).sampleProduct.id);
        assertEquals("South", menu.zones.get(1).title);
        assertEquals("card", menu.buyMethods.get(1).value);
        assertEquals("Sold out", menu.reportItems.get(1).title);
    }

    @Test
    public void fakeRequestsHandTheAnswersToTheCallbacks() throws Exception {
        FakeRequests.loadCategory("2");
        FakeRequests.loadProduct("5");
        FakeRequests.loadProduct("99");
        // The callbacks run on the main looper, so waitFor idles it until all three log lines
        // arrive.
        waitFor(() -> ShadowLog.getLogsForTag("FakeRequests").size() == 3);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FakeRequests")) {
            logs.add(item.type + " " + item.msg);
        }
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.startsWith(Log.INFO + " Category loaded: ") && m.contains("\"Phones\"")));
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.startsWith(Log.INFO + " Product loaded: ") && m.contains("\"Blue phone case\"")));
        // Product 99 is unknown, so the server answers 404 and the callback logs an error.
        assertTrue(logs.toString(), logs.contains(Log.ERROR + " Product failed: HTTP 404"));
    }
}
