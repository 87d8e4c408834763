// Stand-in for the fast scroller's ICustomAdapter (com.turingtechnologies.materialscrollbar): the label of a position.
package com.turingtechnologies.materialscrollbar;

public interface ICustomAdapter {
    String getCustomStringForElement(int element);
}
