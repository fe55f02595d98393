// Stand-in for Yandex Metrica's YandexMetricaConfig: the settings given to activate.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public final String apiKey;
    public final Boolean logs;
    public final Boolean crashReporting;
    public final String appVersion;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        logs = builder.logs;
        crashReporting = builder.crashReporting;
        appVersion = builder.appVersion;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private Boolean logs;
        private Boolean crashReporting;
        private String appVersion;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLogs() {
            logs = true;
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
