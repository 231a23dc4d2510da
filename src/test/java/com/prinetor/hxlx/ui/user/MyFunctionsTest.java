/*
 * Drives two of the signed-in user's own screens against the test server's data, checking both
 * what each page shows and what the server then stores under u1001. Each test deep-copies the list
 * it will change first and puts the copy back in finally, so a failed step still leaves the data
 * as the next test expects. The collections test uncollects a row by its star, opens another row's
 * web page and refreshes; the cards test adds a card and then removes one.
 */
package com.prinetor.hxlx.ui.user;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.home.EmptyWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


public class MyFunctionsTest extends AppTest {

    @Test
    public void collectionsListOpenAndTheStarUncollects() throws Exception {
        JsonArray before = server.data.getAsJsonObject("collections").getAsJsonArray("u1001").deepCopy();
        try {
            login("zhangsan", "123456");
            MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
            waitUntil(() -> page.adapter.getItemCount() == 2);
            click(row(page.mrecyclerView, 0).findViewById(R.id.iv_collection));
            // Row 1 is still tapped after this, so the star tap only changes the item in place and
            // leaves both rows; only the pull below brings the count down to one.
            waitUntil(() -> !page.adapter.getData().get(0).isCollection());
            click(row(page.mrecyclerView, 1));
            assertEquals("http://h5.app.example:81/app/B02", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));

            pull(page.swipeRefreshLayout);
            waitUntil(() -> page.adapter.getItemCount() == 1);
        } finally {
            server.data.getAsJsonObject("collections").add("u1001", before);
        }
    }

    @Test
    public void homeCardsAreAddedAndRemoved() {
        JsonArray before = server.data.getAsJsonObject("myCards").getAsJsonArray("u1001").deepCopy();
        try {
            login("zhangsan", "123456");
            CardManagerActivity page = Robolectric.buildActivity(CardManagerActivity.class).setup().get();
            waitUntil(() -> page.deleteAdapter.getItemCount() == 1 && page.addAdapter.getItemCount() == 2);
            click(row(page.rv_2, 0).findViewById(R.id.tv_add));
            waitUntil(() -> page.deleteAdapter.getItemCount() == 2);
            assertEquals("[\"k1\",\"k2\"]", server.data.getAsJsonObject("myCards").getAsJsonArray("u1001").toString());
            // After the add the stored list is k1 then k2, so removing rv_1's first row takes k1
            // and leaves only k2.
            click(row(page.rv_1, 0).findViewById(R.id.tv_sub));
            waitUntil(() -> page.deleteAdapter.getItemCount() == 1);
            assertEquals("[\"k2\"]", server.data.getAsJsonObject("myCards").getAsJsonArray("u1001").toString());
            assertEquals("生活缴费", page.deleteCardsBeans.get(0).getCardName());
        } finally {
            server.data.getAsJsonObject("myCards").add("u1001", before);
        }
    }
}
