/*
 * Stand-in for MVPArms' IView (me.jessyan:arms is not served by any registry).
 */
package com.jess.arms.mvp;

public interface IView {
}
