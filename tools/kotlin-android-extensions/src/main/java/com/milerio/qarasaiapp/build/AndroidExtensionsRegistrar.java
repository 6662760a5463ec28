package com.milerio.qarasaiapp.build;

import java.util.EnumSet;
import java.util.Set;

import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.android.synthetic.AndroidExtensionsFeature;
import org.jetbrains.kotlin.com.intellij.mock.MockProject;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * Same as AndroidComponentRegistrar.registerProjectComponents (Kotlin 1.9.25) but WITHOUT the first
 * statement, Companion.reportRemovedError(configuration), which unconditionally reports
 * "The Android extensions ('kotlin-android-extensions') compiler plugin is no longer supported" as an ERROR.
 * Compiled against kotlin-compiler-embeddable; relocated to com.intellij by maven-shade-plugin so that it
 * matches the unshaded kotlin-compiler used by kotlin-maven-plugin.
 */
public class AndroidExtensionsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        Set<AndroidExtensionsFeature> features = configuration.get(AndroidConfigurationKeys.INSTANCE.getFEATURES());
        // A missing FEATURES entry enables every feature, so both parcelize and view extensions
        // register; an explicitly empty set registers neither.
        if (features == null) features = EnumSet.allOf(AndroidExtensionsFeature.class);
        // Only the exact string "true" turns experimental mode on; a missing entry or any other
        // value, including "TRUE", leaves it off.
        boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
        // Each feature registers on its own, so either can be used without the other.
        if (features.contains(AndroidExtensionsFeature.PARCELIZE)) {
            AndroidComponentRegistrar.Companion.registerParcelExtensions(project);
        }
        if (features.contains(AndroidExtensionsFeature.VIEWS)) {
            AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, experimental, project);
        }
    }
}
