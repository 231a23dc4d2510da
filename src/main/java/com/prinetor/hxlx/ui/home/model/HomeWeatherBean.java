/*
 * Mirrors the nested forecast reply: a status, a list of forecasts, and in each forecast a list of
 * daily casts with weather text and day and night temperatures.
 */
package com.prinetor.hxlx.ui.home.model;

import java.util.List;

/**
 * AMap's weather forecast reply: status "1" and, per city, the casts of the coming days.
 */
public class HomeWeatherBean {
    /**
     * A string, so a success check compares it with "1" using equals.
     */
    private String status;
    private List<ForecastsBean> forecasts;

    public String getStatus() {
        return status;
    }

    public List<ForecastsBean> getForecasts() {
        return forecasts;
    }

    public static class ForecastsBean {
        private List<CastsBean> casts;

        public List<CastsBean> getCasts() {
            return casts;
        }

        public static class CastsBean {
            private String dayweather;
            /**
             * Temperatures are kept as strings, so any arithmetic needs a parse first, which fails
             * on an empty value.
             */
            private String daytemp;
            private String nighttemp;

            public String getDayweather() {
                return dayweather;
            }

            public String getDaytemp() {
                return daytemp;
            }

            public String getNighttemp() {
                return nighttemp;
            }
        }
    }
}
