/*
 * Turns one Segment of detail data into an inflated form section. build inflates segment_form,
 * binds the segment title, and appends one view per supported FieldSet. Each FieldSet's type code
 * picks a FormElement class through FormType. buildFormElement fills in the shared tag, title,
 * required flag, default and current value. Date, time and option elements also receive the
 * FragmentManager.
 */
package com.cyrovio.ui.module.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.cyrovio.android.R;
import com.cyrovio.android.databinding.SegmentFormBinding;
import com.cyrovio.data.api.rsp.model.details.Field;
import com.cyrovio.data.api.rsp.model.details.FieldAttr;
import com.cyrovio.data.api.rsp.model.details.FieldSet;
import com.cyrovio.data.api.rsp.model.details.Segment;
import com.cyrovio.ui.forms.CurrencyElement;
import com.cyrovio.ui.forms.DateTimeElement;
import com.cyrovio.ui.forms.DecimalElement;
import com.cyrovio.ui.forms.FormElement;
import com.cyrovio.ui.forms.FormProvider;
import com.cyrovio.ui.forms.FormType;
import com.cyrovio.ui.forms.FormView;
import com.cyrovio.ui.forms.LookupElement;
import com.cyrovio.ui.forms.MultiInputElement;
import com.cyrovio.ui.forms.MultiOptionElement;
import com.cyrovio.ui.forms.SingleInputElement;
import com.cyrovio.ui.forms.SingleNumberElement;
import com.cyrovio.ui.forms.SingleOptionElement;

import java.util.ArrayList;
import java.util.List;

public class FormSegment {

    private static final String tag = "FormSegment";

    private Segment segment;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Null until build runs. A non-null value also stops build from inflating a second time.
     */
    private SegmentFormBinding binding;

    public FormSegment(Segment segment,Context context, FragmentManager fragmentManager) {
        this.segment = segment;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Only the first call inflates and fills the layout; later calls change nothing. The layout is
     * inflated without a parent, so the caller must attach getRoot() to a container.
     */
    public void build() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.segment_form,null,false);
            binding.setViewModel(segment.title);
            List<FormView> formViews = buildForms();
            for (FormView formView : formViews) {
                binding.formContainer.addView(formView.getView(context));
            }
        }
    }

    /**
     * Returns null before build has run. Callers adding it to a ViewGroup must call build first.
     */
    public View getView() {
        if (binding != null) {
            return binding.getRoot();
        }
        return null;
    }

    private List<FormView> buildForms() {
        // The capacity is only a size hint. Unsupported field sets are skipped, so the result can
        // be shorter than fieldSetList.
        List<FormView> formViews = new ArrayList<>(segment.fieldSetList.size());
        for (FieldSet fieldSet : segment.fieldSetList) {
            Logger.t(tag).d(fieldSet.toString());
            FormType formType = FormType.of(fieldSet.getFieldType());
            // An unknown type code is logged and that field dropped, so the rest of the segment
            // still builds.
            if (formType == null) {
                Logger.t(tag).e("buildForms not support fieldType:" + fieldSet.getFieldType());
                continue;
            }
            switch (formType) {
                case LOOK_UP:
                    formViews.add(buildFormElement(LookupElement.class,fieldSet));
                    break;
                // The date, time and date-time cases all build a DateTimeElement. They differ only
                // in the choice method called last.
                case DATE:
                    formViews.add(
                            ((DateTimeElement) buildFormElement(DateTimeElement.class,fieldSet)
                                    .setFragmentManager(fragmentManager))
                                    .dateChoice());
                    break;
                case TIME:
                    formViews.add(
                            ((DateTimeElement) buildFormElement(DateTimeElement.class,fieldSet)
                                    .setFragmentManager(fragmentManager))
                                    .timeChoice());
                    break;
                case DATE_TIME:
                    formViews.add(((DateTimeElement) buildFormElement(DateTimeElement.class,fieldSet)
                            .setFragmentManager(fragmentManager))
                            .dateTimeChoice());
                    break;
                case MULTI_TEXT:
                    formViews.add(buildFormElement(MultiInputElement.class,fieldSet));
                    break;
                case SINGLE_TEXT:
                    formViews.add(buildFormElement(SingleInputElement.class,fieldSet));
                    break;
                // Number, phone and mobile-phone fields share SingleNumberElement.
                case NUMBER_TEXT:
                case PHONE_TEXT:
                case MOBILE_PHONE:
                    formViews.add(buildFormElement(SingleNumberElement.class,fieldSet));
                    break;
                // Option elements receive their choices from fieldSet.options() after the
                // FragmentManager is set.
                case SINGLE_CHOICE:
                    formViews.add(((SingleOptionElement) buildFormElement(SingleOptionElement.class,fieldSet)
                            .setFragmentManager(fragmentManager))
                            .setOptions(fieldSet.options()));
                    break;
                case MULTI_CHOICE:
                    formViews.add(((MultiOptionElement) buildFormElement(MultiOptionElement.class,fieldSet)
                            .setFragmentManager(fragmentManager))
                            .setOptions(fieldSet.options()));
                    break;
                case CURRENCY:
                    formViews.add(buildFormElement(CurrencyElement.class,fieldSet));
                    break;
                case DECIMAL:
                    formViews.add(buildFormElement(DecimalElement.class,fieldSet));
                    break;
                // Any FormType not listed adds nothing.
                default:break;
            }
        }
        // The guard stops a segment whose fields were all skipped from indexing an empty list.
        if (formViews.size() > 0) {
            //去掉最后一个分割线
            formViews.get(formViews.size() - 1).showDivider(false);
        }
        return formViews;
    }

    /**
     * The bound T extends FormElement<V, T> means the chain's final result is the concrete class
     * passed in. The tag comes from field.pojoProperty, the title from pojoPropertyName, and the
     * required flag and default from the FieldSet's attributes. The current value is
     * fieldSet.value.
     */
    public static  <V extends ViewDataBinding,T extends FormElement<V, T>> T buildFormElement(Class<T> clazz, FieldSet fieldSet) {
        Field field = fieldSet.field;
        FieldAttr fieldAttr = fieldSet.getAttr();
        return FormProvider.getInstance().create(clazz)
                .setTag(field.pojoProperty)
                .setTitle(field.pojoPropertyName)
                .setRequired(fieldAttr.required)
                .setDefaultValue(fieldAttr.defaultVal)
                .setValue(fieldSet.value);
    }
}
