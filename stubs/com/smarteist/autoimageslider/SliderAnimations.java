// Stand-in for the auto image slider (not served): the page animation the app names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
