/*
 * Builds a cascading picker. An XML resource named in the intent is parsed into a tree of named
 * nodes, one WheelView is created for each level below the root, and each wheel lists the children
 * of the item chosen on the wheel before it. Changing a wheel refills every later level through
 * fillFrom. wheels and levelNodes are kept index-aligned, so levelNodes.get(i) always holds what
 * wheel i shows. Submit joins the chosen names and returns them, and cancel finishes with no
 * result.
 */
package com.ld.life.common.wheel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.common.wheel.wheel.widget.OnWheelChangedListener;
import com.ld.life.common.wheel.wheel.widget.WheelView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择页：fileName 指定数据文件(res/xml 下同名文件，节点的 name 属性逐级嵌套，每级一个滚轮)，
 * title 为标题；确定后以 backMsg 返回各级所选文字，用空格连接。
 */
public class MainActivity extends Activity {

    /** 数据树的一个节点 */
    static class Node {
        /**
         * Taken from the element's name attribute; null when the attribute is absent.
         */
        String name;
        List<Node> children = new ArrayList<>();
    }

    /**
     * The document's top element; its own name is never shown, only its descendants.
     */
    private Node root;
    private final List<WheelView> wheels = new ArrayList<>();
    /**
     * For each level, the node list currently backing that wheel, whose indices match the wheel's
     * item indices.
     */
    private final List<List<Node>> levelNodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_main_activity);
        TextView titleText = findViewById(R.id.titleText);
        LinearLayout wheelLinear = findViewById(R.id.wheelLinear);
        titleText.setText(getIntent().getStringExtra("title"));

        root = loadData(getIntent().getStringExtra("fileName"));
        // Counts levels below the root. A tree of root, province and city has depth 3 and gives
        // two wheels, and a missing file leaves a bare root of depth 1 and no wheels.
        int depth = depth(root) - 1;
        for (int i = 0; i < depth; i++) {
            final int level = i;
            WheelView wheelView = new WheelView(this);
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheelView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // The captured level means a change on wheel n refills only wheels n+1 onward.
                    fillFrom(level + 1);
                }
            });
            wheels.add(wheelView);
            levelNodes.add(new ArrayList<Node>());
            wheelLinear.addView(wheelView);
        }
        // Fills every level once, each starting on its first item.
        fillFrom(0);

        findViewById(R.id.cancelText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submitText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < wheels.size(); i++) {
                    List<Node> nodes = levelNodes.get(i);
                    int index = wheels.get(i).getCurrentItem();
                    // Skips a level whose list is empty, where the wheel shows a single blank
                    // placeholder, so no empty name or extra space is added.
                    if (index < nodes.size()) {
                        if (sb.length() > 0) {
                            sb.append(" ");
                        }
                        sb.append(nodes.get(index).name);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("backMsg", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** 从 level 级开始，按上一级所选项重新填充各级滚轮 */
    private void fillFrom(int level) {
        // Works top-down because each level reads the selection of the level above, which this
        // loop has just refilled.
        for (int i = level; i < wheels.size(); i++) {
            List<Node> parentChildren;
            if (i == 0) {
                parentChildren = root.children;
            } else {
                List<Node> upper = levelNodes.get(i - 1);
                int index = wheels.get(i - 1).getCurrentItem();
                // A parent with no children, or an index past the list, gives an empty level.
                parentChildren = index < upper.size() ? upper.get(index).children : new ArrayList<Node>();
            }
            levelNodes.set(i, parentChildren);
            String[] names = new String[parentChildren.size()];
            for (int k = 0; k < names.length; k++) {
                names[k] = parentChildren.get(k).name;
            }
            // NumberPicker cannot show zero items, so an empty level shows one blank entry; the
            // submit loop recognises it by its empty node list.
            wheels.get(i).setItems(names.length == 0 ? new String[]{""} : names);
        }
    }

    /**
     * Counts the nodes on the longest path, including this one, so a leaf returns 1.
     */
    private int depth(Node node) {
        int max = 0;
        for (Node child : node.children) {
            max = Math.max(max, depth(child));
        }
        return max + 1;
    }

    private Node loadData(String fileName) {
        Node top = new Node();
        if (fileName == null) {
            return top;
        }
        // Resource lookup takes the name without the extension, so "city.xml" and "city" resolve
        // to the same resource.
        String name = fileName.endsWith(".xml") ? fileName.substring(0, fileName.length() - 4) : fileName;
        int id = getResources().getIdentifier(name, "xml", getPackageName());
        // 0 means no such xml resource, which leaves an empty root and no wheels.
        if (id == 0) {
            return top;
        }
        // Stack of open elements: the first start tag fills the root itself, each later one
        // becomes a child of the element on top, and each end tag pops.
        List<Node> stack = new ArrayList<>();
        try {
            XmlResourceParser parser = getResources().getXml(id);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = stack.isEmpty() ? top : new Node();
                    node.name = parser.getAttributeValue(null, "name");
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).children.add(node);
                    }
                    stack.add(node);
                } else if (event == XmlPullParser.END_TAG) {
                    stack.remove(stack.size() - 1);
                }
                event = parser.next();
            }
            parser.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return top;
    }
}
