package com.android.appcommonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.appcommonlib.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Places each child by expressions given in its app:layout_left, layout_right, layout_centerX,
 * layout_width (horizontal) and layout_top, layout_bottom, layout_centerY, layout_height
 * (vertical). left/right/centerX and top/bottom/centerY are coordinates from the layout's left and
 * top edge (so right="100%" is the right edge); any two of position, opposite edge, centre and
 * size fix the child on that axis, a missing size is the child's own (android:layout_width/height).
 * <p>
 * An expression is numbers (pixels) with units (px dp dip sp pt in mm, and % of the layout's width
 * or height along the axis), + - * / mod, comparisons (&lt; &lt;= &gt; &gt;= == !=, giving 1 or 0),
 * ! &amp;&amp; ||, parentheses, the functions abs ceil floor round min max pow, and nan, e.g.
 * "50% - 20dp" or "max(10dp, 5%)".
 */
public class FlexLayout extends ViewGroup {

    static final int KIND_INFIX = 0;
    static final int KIND_PREFIX = 1;
    static final int KIND_FUNCTION = 2;
    static final int KIND_POSTFIX = 3;
    static final int KIND_CONSTANT = 4;
    static final int KIND_PUNCTUATION = 5;

    /** One operator of the expressions; apply gets NaN for operands beyond its arity. */
    abstract static class Operator {
        final String name;
        final int ordinal;
        final int priority;
        final int arity;
        final int kind;

        Operator(String name, int ordinal, int priority, int arity, int kind) {
            this.name = name;
            this.ordinal = ordinal;
            this.priority = priority;
            this.arity = arity;
            this.kind = kind;
        }

        public abstract float apply(FlexLayout layout, int index, int axis, float first, float second);
    }

    private static final int UNARY_PRIORITY = 7;
    private static final Operator OPEN = new NanOp("(", 0, -1, 0, KIND_PUNCTUATION);
    private static final Operator CLOSE = new NanOpAlt(")", 1, -1, 0, KIND_PUNCTUATION);
    private static final Operator COMMA = new NanOpSecond(",", 2, -1, 0, KIND_PUNCTUATION);
    private static final Operator PLUS = new Identity("+", 3, UNARY_PRIORITY, 1, KIND_PREFIX);
    /** Unary minus: 0 is put before the operand and this subtracts it. */
    private static final Operator MINUS = new Subtract("-", 4, UNARY_PRIORITY, 2, KIND_PREFIX);
    private static final Map<String, Operator> INFIX = new HashMap<>();
    private static final Map<String, Operator> NAMED = new HashMap<>();

    static {
        Operator[] infix = {
                new Or("||", 5, 0, 2, KIND_INFIX),
                new And("&&", 6, 1, 2, KIND_INFIX),
                new Equal("==", 7, 2, 2, KIND_INFIX),
                new NotEqual("!=", 8, 2, 2, KIND_INFIX),
                new LessThan("<", 9, 3, 2, KIND_INFIX),
                new LessOrEqual("<=", 10, 3, 2, KIND_INFIX),
                new GreaterThan(">", 11, 3, 2, KIND_INFIX),
                new GreaterOrEqual(">=", 12, 3, 2, KIND_INFIX),
                new Add("+", 13, 4, 2, KIND_INFIX),
                new Subtract("-", 14, 4, 2, KIND_INFIX),
                new Multiply("*", 15, 5, 2, KIND_INFIX),
                new Divide("/", 16, 5, 2, KIND_INFIX),
                new Modulo("mod", 17, 5, 2, KIND_INFIX),
        };
        for (Operator op : infix) {
            INFIX.put(op.name, op);
        }
        Operator[] named = {
                new Not("!", 18, UNARY_PRIORITY, 1, KIND_PREFIX),
                new Abs("abs", 19, 8, 1, KIND_FUNCTION),
                new Ceil("ceil", 20, 8, 1, KIND_FUNCTION),
                new Floor("floor", 21, 8, 1, KIND_FUNCTION),
                new Round("round", 22, 8, 1, KIND_FUNCTION),
                new Min("min", 23, 8, 2, KIND_FUNCTION),
                new Max("max", 24, 8, 2, KIND_FUNCTION),
                new Pow("pow", 25, 8, 2, KIND_FUNCTION),
                new PxUnit("px", 26, 9, 1, KIND_POSTFIX),
                new DipToPx("dp", 27, 9, 1, KIND_POSTFIX),
                new DipToPxAlt("dip", 28, 9, 1, KIND_POSTFIX),
                new SpToPx("sp", 29, 9, 1, KIND_POSTFIX),
                new PtToPx("pt", 30, 9, 1, KIND_POSTFIX),
                new InToPx("in", 31, 9, 1, KIND_POSTFIX),
                new MmToPx("mm", 32, 9, 1, KIND_POSTFIX),
                new Percent("%", 33, 9, 1, KIND_POSTFIX),
                new Nan("nan", 34, 10, 0, KIND_CONSTANT),
        };
        for (Operator op : named) {
            NAMED.put(op.name, op);
        }
    }

    /** Width and height the layout is given, in pixels; -1 while not known. */
    int layoutWidth = -1;
    int layoutHeight = -1;

    public FlexLayout(Context context) {
        super(context);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(heightMeasureSpec);
        int maxRight = 0;
        int maxBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            float left = evaluate(lp.left, i, 0);
            float right = evaluate(lp.right, i, 0);
            float centerX = evaluate(lp.centerX, i, 0);
            float width = size(evaluate(lp.flexWidth, i, 0), left, right, centerX);
            float top = evaluate(lp.top, i, 1);
            float bottom = evaluate(lp.bottom, i, 1);
            float centerY = evaluate(lp.centerY, i, 1);
            float height = size(evaluate(lp.flexHeight, i, 1), top, bottom, centerY);
            child.measure(Float.isNaN(width) ? getChildMeasureSpec(widthMeasureSpec, 0, lp.width)
                            : MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(width)), MeasureSpec.EXACTLY),
                    Float.isNaN(height) ? getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
                            : MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(height)), MeasureSpec.EXACTLY));
            lp.x = Math.round(start(left, right, centerX, child.getMeasuredWidth()));
            lp.y = Math.round(start(top, bottom, centerY, child.getMeasuredHeight()));
            maxRight = Math.max(maxRight, lp.x + child.getMeasuredWidth());
            maxBottom = Math.max(maxBottom, lp.y + child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(Math.max(maxRight, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxBottom, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /** The size given, else the one that two of start, end and centre fix, else NaN. */
    private static float size(float size, float start, float end, float center) {
        if (!Float.isNaN(size)) return size;
        if (!Float.isNaN(start) && !Float.isNaN(end)) return end - start;
        if (!Float.isNaN(start) && !Float.isNaN(center)) return 2 * (center - start);
        if (!Float.isNaN(end) && !Float.isNaN(center)) return 2 * (end - center);
        return Float.NaN;
    }

    /** Start coordinate from whichever of start, end and centre is given; 0 when none is. */
    private static float start(float start, float end, float center, int size) {
        if (!Float.isNaN(start)) return start;
        if (!Float.isNaN(end)) return end - size;
        if (!Float.isNaN(center)) return center - size / 2f;
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    /** Value of a parsed expression for child index along axis (0 horizontal, 1 vertical); NaN when unset. */
    float evaluate(Object[] expression, int index, int axis) {
        if (expression == null) {
            return Float.NaN;
        }
        float[] stack = new float[expression.length];
        int size = 0;
        for (Object token : expression) {
            if (token instanceof Float) {
                stack[size++] = (Float) token;
            } else {
                Operator op = (Operator) token;
                float second = Float.NaN;
                float first = Float.NaN;
                if (op.arity == 2) {
                    second = stack[--size];
                }
                if (op.arity >= 1) {
                    first = stack[--size];
                }
                stack[size++] = op.apply(this, index, axis, first, second);
            }
        }
        return stack[0];
    }

    /**
     * Parses an expression into postfix order (Float operands and Operators); null for an empty
     * one. Throws IllegalArgumentException for a malformed expression.
     */
    static Object[] parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        List<Object> output = new ArrayList<>();
        List<Operator> stack = new ArrayList<>();
        boolean operand = true; // an operand (or prefix) is expected next
        int i = 0;
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isDigit(c) || c == '.') {
                int j = i;
                while (j < n && (Character.isDigit(text.charAt(j)) || text.charAt(j) == '.')) j++;
                if (!operand) throw error(text);
                output.add(Float.valueOf(text.substring(i, j)));
                operand = false;
                i = j;
            } else if (Character.isLetter(c) || c == '%') {
                int j = i + 1;
                if (c != '%') {
                    while (j < n && Character.isLetter(text.charAt(j))) j++;
                }
                String name = text.substring(i, j);
                Operator op = NAMED.get(name);
                if (op == null) {
                    op = INFIX.get(name);
                }
                if (op == null) throw error(text);
                if (op.kind == KIND_POSTFIX) {
                    if (operand) throw error(text);
                    output.add(op);
                } else if (op.kind == KIND_CONSTANT) {
                    if (!operand) throw error(text);
                    output.add(op);
                    operand = false;
                } else if (op.kind == KIND_FUNCTION) {
                    if (!operand) throw error(text);
                    stack.add(op);
                } else { // infix word (mod)
                    if (operand) throw error(text);
                    popWhile(stack, output, op.priority);
                    stack.add(op);
                    operand = true;
                }
                i = j;
            } else if (c == '(') {
                if (!operand) throw error(text);
                stack.add(OPEN);
                i++;
            } else if (c == ')' || c == ',') {
                if (operand) throw error(text);
                while (!stack.isEmpty() && stack.get(stack.size() - 1) != OPEN) {
                    output.add(stack.remove(stack.size() - 1));
                }
                if (stack.isEmpty()) throw error(text);
                if (c == ')') {
                    stack.remove(stack.size() - 1);
                    if (!stack.isEmpty() && stack.get(stack.size() - 1).kind == KIND_FUNCTION) {
                        output.add(stack.remove(stack.size() - 1));
                    }
                } else {
                    operand = true;
                }
                i++;
            } else {
                String symbol = i + 1 < n ? text.substring(i, i + 2) : null;
                if (symbol == null || !INFIX.containsKey(symbol)) {
                    symbol = text.substring(i, i + 1);
                }
                if (operand && (symbol.equals("+") || symbol.equals("-") || symbol.equals("!"))) {
                    if (symbol.equals("-")) {
                        output.add(0f);
                        stack.add(MINUS);
                    } else {
                        stack.add(symbol.equals("+") ? PLUS : NAMED.get("!"));
                    }
                } else {
                    Operator op = INFIX.get(symbol);
                    if (op == null || operand) throw error(text);
                    popWhile(stack, output, op.priority);
                    stack.add(op);
                    operand = true;
                }
                i += symbol.length();
            }
        }
        if (operand) throw error(text);
        while (!stack.isEmpty()) {
            Operator op = stack.remove(stack.size() - 1);
            if (op == OPEN) throw error(text);
            output.add(op);
        }
        return output.toArray();
    }

    /** Moves to the output the stacked operators that bind at least as tightly as priority. */
    private static void popWhile(List<Operator> stack, List<Object> output, int priority) {
        while (!stack.isEmpty()) {
            Operator top = stack.get(stack.size() - 1);
            if (top == OPEN || top.kind == KIND_FUNCTION || top.priority < priority) {
                return;
            }
            output.add(stack.remove(stack.size() - 1));
        }
    }

    private static IllegalArgumentException error(String text) {
        return new IllegalArgumentException("FlexLayout: bad expression \"" + text + "\"");
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** The parsed expressions of one child, and where it was placed. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        Object[] left, right, top, bottom, centerX, centerY, flexWidth, flexHeight;
        int x, y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.FlexLayout_Layout);
            left = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_left));
            right = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_right));
            top = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_top));
            bottom = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_bottom));
            centerX = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_centerX));
            centerY = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_centerY));
            flexWidth = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_width));
            flexHeight = parse(a.getString(AppResources.Styleable.FlexLayout_Layout_layout_height));
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
