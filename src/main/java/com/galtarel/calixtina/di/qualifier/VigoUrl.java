package com.galtarel.calixtina.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Vigo server path
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface VigoUrl {
}
