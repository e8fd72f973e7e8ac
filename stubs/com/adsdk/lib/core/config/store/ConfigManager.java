// Stand-in for the ad SDK's config store: one config, holding its saver, per sub-process id.
package com.adsdk.lib.core.config.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();
    public final Map<Integer, Config> configs = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return instance;
    }

    public Config getConfig(int subProcessId) {
        Config config = configs.get(subProcessId);
        if (config == null) {
            config = new Config();
            configs.put(subProcessId, config);
        }
        return config;
    }

    public static class Config {
        public ConfigSaver saver;
    }
}
