/*
 * Holder for the values that EventLogger.init copies into AdLogState: four LogOption slots, event
 * settings, the LogDependency that init requires, the useMainProcess routing flag, and an optional
 * handler that falls back to DefaultLogHandler.
 */
package ad.log.event;

import com.adsdk.lib.core.log.event.base.EventSettings;
import sdk.component.base.api.log.LogDependency;

public class LogConfig {
    public LogOptions.LogOption primaryOption;
    public LogOptions.LogOption secondaryOption;
    public LogOptions.LogOption tertiaryOption;
    public LogOptions.LogOption quaternaryOption;
    public EventSettings settings;
    public LogDependency dependency;
    public boolean useMainProcess;
    public LogHandler handler;


    // LogConfig 构造函数
    public LogConfig(LogConfigBuilder builder) {

    }
}
