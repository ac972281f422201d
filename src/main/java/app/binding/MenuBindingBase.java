/*
 * Abstract base for the service menu binding. It stores the bound ServiceListViewModel and final
 * references to the menu's views: login and settings buttons, the favorite section, the
 * thanks-point section, eight category groups, a recommend link and a points text. MenuBinding
 * maps these from the layout, and the constructor's parameter order is the only link between a
 * slot and a field. MenuBinding's own bindings use only loginButton, settingsButton,
 * categoryTable8, recommendLink and pointText; the other views are only held here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.servicelist.ServiceListViewModel;

public abstract class MenuBindingBase extends ViewDataBinding {

    /**
     * Set by MenuBinding.setViewModel and read by its executeBindings and onClick, both of which
     * tolerate null.
     */
    public ServiceListViewModel viewModel;

    public final Button loginButton;

    public final Button settingsButton;

    public final ImageView favoriteDescriptionImage;

    public final GridLayout favoriteTable;

    public final TextView favoriteTitle;

    public final ImageView thanksImage;

    public final ImageView thanksImage2;

    public final TextView mtNotLinkLabel;

    public final TextView thanksLabel;

    public final ScrollView scrollView;

    /**
     * categoryTable1 to categoryTable7 come from the tableCategory ids; categoryTable8 is a tagged
     * view whose bottom padding MenuBinding sets.
     */
    public final GridLayout categoryTable1;

    public final GridLayout categoryTable2;

    public final GridLayout categoryTable3;

    public final GridLayout categoryTable4;

    public final GridLayout categoryTable5;

    public final GridLayout categoryTable6;

    public final GridLayout categoryTable7;

    public final GridLayout categoryTable8;

    /**
     * categoryBoxN holds the view with id titleBoxCategoryN, for N from 1 to 8.
     */
    public final GridLayout categoryBox1;

    public final GridLayout categoryBox2;

    public final GridLayout categoryBox3;

    public final GridLayout categoryBox4;

    public final GridLayout categoryBox5;

    public final GridLayout categoryBox6;

    public final GridLayout categoryBox7;

    public final GridLayout categoryBox8;

    /**
     * titleCategoryN holds the title text with id titleCategoryN, paired with categoryBoxN.
     */
    public final TextView titleCategory1;

    public final TextView titleCategory2;

    public final TextView titleCategory3;

    public final TextView titleCategory4;

    public final TextView titleCategory5;

    public final TextView titleCategory6;

    public final TextView titleCategory7;

    public final TextView titleCategory8;

    /**
     * Clickable text that MenuBinding wires to onClick id 1.
     */
    public final TextView recommendLink;

    /**
     * Shows the view model's pointsText, and null text when no model is bound.
     */
    public final TextView pointText;

    /**
     * Holds the view passed as thanksNotText, the one with id txt_thanks_p_not.
     */
    public final TextView thanksText;

    /**
     * Holds the view with id txt_thanks_p_postfix.
     */
    public final TextView thanksPostfixText;

    /**
     * Holds the view passed as thanksPostfixNotText, the one with id txt_thanks_p_postfix_not.
     */
    public final TextView postfixText;

    public MenuBindingBase(Object obj, View view, Button loginButton, Button settingsButton,
                              ImageView favoriteDescriptionImage, GridLayout favoriteTable,
                              TextView favoriteTitle, ImageView thanksImage,
                              ImageView thanksImage2, TextView mtNotLinkLabel, TextView thanksLabel,
                              ScrollView scrollView, GridLayout categoryTable1, GridLayout categoryTable2,
                              GridLayout categoryTable3, GridLayout categoryTable4, GridLayout categoryTable5,
                              GridLayout categoryTable6, GridLayout categoryTable7, GridLayout categoryTable8,
                              GridLayout categoryBox1, GridLayout categoryBox2, GridLayout categoryBox3,
                              GridLayout categoryBox4, GridLayout categoryBox5, GridLayout categoryBox6,
                              GridLayout categoryBox7, GridLayout categoryBox8, TextView titleCategory1,
                              TextView titleCategory2, TextView titleCategory3, TextView titleCategory4,
                              TextView titleCategory5, TextView titleCategory6, TextView titleCategory7,
                              TextView titleCategory8, TextView recommendLink, TextView pointText,
                              TextView thanksNotText, TextView thanksPostfixText, TextView thanksPostfixNotText) {
        // One observable local field, which MenuBinding uses for pointsText.
        super(obj, view, 1);
        this.loginButton = loginButton;
        this.settingsButton = settingsButton;
        this.favoriteDescriptionImage = favoriteDescriptionImage;
        this.favoriteTable = favoriteTable;
        this.favoriteTitle = favoriteTitle;
        this.thanksImage = thanksImage;
        this.thanksImage2 = thanksImage2;
        this.mtNotLinkLabel = mtNotLinkLabel;
        this.thanksLabel = thanksLabel;
        this.scrollView = scrollView;
        this.categoryTable1 = categoryTable1;
        this.categoryTable2 = categoryTable2;
        this.categoryTable3 = categoryTable3;
        this.categoryTable4 = categoryTable4;
        this.categoryTable5 = categoryTable5;
        this.categoryTable6 = categoryTable6;
        this.categoryTable7 = categoryTable7;
        this.categoryTable8 = categoryTable8;
        this.categoryBox1 = categoryBox1;
        this.categoryBox2 = categoryBox2;
        this.categoryBox3 = categoryBox3;
        this.categoryBox4 = categoryBox4;
        this.categoryBox5 = categoryBox5;
        this.categoryBox6 = categoryBox6;
        this.categoryBox7 = categoryBox7;
        this.categoryBox8 = categoryBox8;
        this.titleCategory1 = titleCategory1;
        this.titleCategory2 = titleCategory2;
        this.titleCategory3 = titleCategory3;
        this.titleCategory4 = titleCategory4;
        this.titleCategory5 = titleCategory5;
        this.titleCategory6 = titleCategory6;
        this.titleCategory7 = titleCategory7;
        this.titleCategory8 = titleCategory8;
        this.recommendLink = recommendLink;
        this.pointText = pointText;
        this.thanksText = thanksNotText;
        this.thanksPostfixText = thanksPostfixText;
        this.postfixText = thanksPostfixNotText;
    }

    public abstract void setViewModel(ServiceListViewModel serviceListViewModel);
}
