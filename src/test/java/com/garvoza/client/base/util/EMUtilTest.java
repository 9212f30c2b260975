/*
 * Writes service switches and texts into App preferences, then reduces the lists EMUtil builds to
 * their serviceTag values and compares their order. tags and last do the reducing.
 */
package com.garvoza.client.base.util;

import static org.junit.Assert.assertEquals;

import com.garvoza.client.base.entry.EmService;
import com.garvoza.client.lib.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The business tabs: open services only, the main service (Config.MAIN_SERVICE = 1, zhuanche)
 * first, then the fixed order, insurance and the custom entry last; the order list leaves those
 * two out.
 */
@RunWith(RobolectricTestRunner.class)
public class EMUtilTest {

    @Test
    public void servicesAreSortedWithTheMainServiceFirst() {
        // service_huoyun is off and the expected lists leave it out. insurance and the custom
        // title are set, and getServices ends with their two entries.
        App.getPreferencesEditor()
                .putBoolean("service_daijia", true).putBoolean("service_zhuanche", true)
                .putBoolean("service_paotui", true).putBoolean("service_huoyun", false)
                .putBoolean("service_zhuanxian", true).putBoolean("service_zuche", true)
                .putBoolean("service_gas_station", true)
                .putString("customContent", "c").putString("service_custom_title", "定制")
                .putString("insurance", "i").apply();
        assertEquals(Arrays.asList("service_zhuanche", "service_daijia", "service_zuche", "service_paotui",
                "service_zhuanxian", "service_gas_station", "insurance_tag", "service_custom_title"),
                tags(EMUtil.getServices(RuntimeEnvironment.getApplication())));
        assertEquals(Arrays.asList("service_zhuanche", "service_daijia", "service_zuche", "service_paotui",
                "service_zhuanxian", "service_gas_station"),
                tags(EMUtil.getOrderServices(RuntimeEnvironment.getApplication())));
        // An empty custom title drops the custom entry, so insurance_tag becomes the last one.
        App.getPreferencesEditor().putString("service_custom_title", "").apply();
        assertEquals("insurance_tag", last(EMUtil.getServices(RuntimeEnvironment.getApplication())));
    }

    private static List<String> tags(List<EmService> services) {
        List<String> tags = new ArrayList<>();
        for (EmService s : services) {
            tags.add(s.serviceTag);
        }
        return tags;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    private static String last(List<EmService> services) {
        return services.get(services.size() - 1).serviceTag;
    }
}
