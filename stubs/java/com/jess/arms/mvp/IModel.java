/*
 * Stand-in for MVPArms' IModel (me.jessyan:arms is not served by any registry).
 */
package com.jess.arms.mvp;

public interface IModel {
}
