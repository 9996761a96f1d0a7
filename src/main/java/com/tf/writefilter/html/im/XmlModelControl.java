/*
 * Builds a WordDocument model step by step as a caller reports HTML content: text, line breaks,
 * tables, fields, nested blocks and containers. Bit flags decide whether text goes to the title,
 * the body or a table, and whether it is dropped. The current field, table, container and section
 * decide where each run lands. Character, paragraph and table attributes and the CSS scope each
 * have a save/restore stack. ensureRootElement must run before top-level content is added.
 * applyPendingStyles flushes the last section and marks the first and last elements, and finish
 * closes the style registry once.
 */
package com.tf.writefilter.html.im;

import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.ColumnSettings;
import com.tf.writefilter.xmlmodel.w.Container;
import com.tf.writefilter.xmlmodel.w.Content;
import com.tf.writefilter.xmlmodel.w.DocumentProperties;
import com.tf.writefilter.xmlmodel.w.Field;
import com.tf.writefilter.xmlmodel.w.LayoutSettings;
import com.tf.writefilter.xmlmodel.w.ListReference;
import com.tf.writefilter.xmlmodel.w.NestedBlock;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.Style;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableColumn;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.Text;
import com.tf.writefilter.xmlmodel.w.WordDocument;

import java.awt.Color;
import java.util.HashMap;
import java.util.Properties;
import java.util.Stack;

/**
 * This class is a general-purpose control to generate OOXML model from HTML contents.
 */
public class XmlModelControl
{
    /** Flag for configuring overall converting process. */
    private static final short FLAG_NONE = 0x00;
    /** Flag for processing &lt;title&gt; tag. */
    private static final short FLAG_TITLE = 0x01;
    /** Flag for processing title in &lt;title&gt; tag. */
    private static final short FLAG_TITLE_TEXT = 0x02;
    /**
     * Bits 0x04 and 0x10 to 0x80 carry no meaning in this class; they are only set and read
     * through the FlagBit accessors.
     */
    private static final short FLAG_BIT4 = 0x04;
    /** Flag for processing &lt;body&gt; tag. */
    private static final short FLAG_BODY = 0x08;
    private static final short FLAG_BIT16 = 0x10;
    private static final short FLAG_BIT32 = 0x20;
    private static final short FLAG_BIT64 = 0x40;
    private static final short FLAG_BIT128 = 0x80;
    /** Flag for processing &lt;table&gt; tag. */
    private static final short FLAG_TABLE = 0x100;
    /** Flag for processing &lt;td&gt; tag. */
    private static final short FLAG_TABLE_CELL = 0x200;
    /** Flag for ignoring text content. */
    private static final short FLAG_IGNORE_TEXT = 0x400;

    public static final int DEFAULT_TABLE_WIDTH = 8505;
    public static final String NORMAL_WEB_STYLE = "NormalWeb";

    private Configuration configuration;
    /** Flags for configuring overall converting process. */
    short flags;

    // Document context
    /** The whole document. */
    WordDocument document = null;
    /** This element is the root element of the whole document. */
    com.tf.writefilter.xmlmodel.wx.Body rootElement = null;
    /** Current section. */
    Paragraph currentSection = null;

    // Embedded CSS handling
    /** CSS rules referenced by its name. */
    HashMap cssRulesByName;
    /** CSS rules referenced by its key. */
    HashMap cssRulesByKey;

    // OOXML elements and properties
    StyleSheet styleSheet;
    /** The depth of HTML element. */
    int nestingDepth = 0;
    /** Current container to hold new paragraphs. */
    Container currentContainer = null;

    /**
     * Current character attributes that each new run converts into its properties. saveCharProps
     * pushes clones onto charPropsStack.
     */
    com.tf.writefilter.html.im.tempobjs.CharacterAttributes charProps;
    Stack charPropsStack;

    /** Paragraph properties */
    private com.tf.writefilter.html.im.tempobjs.ParagraphAttributes paraProps;
    private Stack paraPropsStack;
    /**
     * Starts as a parentless scope at depth 0, so at nesting depth 0 it is applied but its lookups
     * return null.
     */
    private CssScope cssScope = null;
    private Stack cssScopeStack;
    private com.tf.writefilter.html.im.tempobjs.TableAttributes tableProps;
    private Stack tablePropsStack;
    Field currentField = null;
    Table currentTable = null;


    // helper classes
    /** @see com.tf.writefilter.html.im.IdCounter */
    private IdCounter styleIdCounter;
    private DefaultState defaultState;
    private StyleRegistry styleRegistry;
    private ContextStack contextStack;
    private NHNManager nhnManager;
    /**
     * Set by finish so the style registry is finished at most once.
     */
    private boolean closed = false;

    public XmlModelControl (final String sourcePath)
    {
        this.configuration = new Configuration(sourcePath);
        this.initState();
    }

    public XmlModelControl (final String sourcePath, final Properties cmdConfig)
    {
        this.configuration = new Configuration(sourcePath, cmdConfig);
        this.initState();
    }

    private void initState ()
    {
        this.flags = FLAG_NONE;

        this.document = new WordDocument();
        // The style sheet belongs to the document, so styles added here end up in the output
        // model.
        this.styleSheet = this.document.getStyleSheet();

        // Temporary properties
        this.charProps = new com.tf.writefilter.html.im.tempobjs.CharacterAttributes();
        this.charPropsStack = new Stack();
        this.paraProps = new com.tf.writefilter.html.im.tempobjs.ParagraphAttributes();
        this.paraPropsStack = new Stack();
        this.cssScope = new CssScope(null);
        this.cssScopeStack = new Stack();
        this.tableProps = new com.tf.writefilter.html.im.tempobjs.TableAttributes();
        this.tablePropsStack = new Stack();

        // References related to CSS style
        this.cssRulesByName = new HashMap();
        this.cssRulesByKey = new HashMap();

        // External helper classes
        this.styleIdCounter = new IdCounter();
        this.defaultState = new DefaultState();
        this.styleRegistry = new StyleRegistry(this.document.getNumbering());
        this.contextStack = new ContextStack(this);

        // When html2doc is disabled nhnManager stays null, and getNHNManager returns null.
        if (Configuration.html2docEnabled)
            this.nhnManager = new NHNManager(this);

        // Every new control starts with the default "Normal" paragraph style registered.
        this.styleSheet.addStyle(this.createDefaultStyle());
    }

    public WordDocument getDocument ()
    {
        return this.document;
    }

    public StyleSheet getStyleSheet ()
    {
        return this.styleSheet;
    }

    public DocumentProperties getDocumentProperties ()
    {
        return this.document.getDocumentProperties();
    }

    public void ensureRootElement ()
    {
        // Later calls return early and keep the first body and its section settings.
        if (this.rootElement != null)
            return;
        this.rootElement = new com.tf.writefilter.xmlmodel.wx.Body();
        this.document.setBody(this.rootElement);

        SectionProperties sectionProperties = new SectionProperties();
        ColumnSettings colSettings = new ColumnSettings();
        colSettings.setNum(2);
        colSettings.setSpace(360);
        sectionProperties.setColumnSettings(colSettings);

        LayoutSettings layoutSettings = new LayoutSettings();
        layoutSettings.setType(9);
        sectionProperties.setLayoutSettings(layoutSettings);

        this.rootElement.setSectionProperties(sectionProperties);
    }

    public void finish ()
    {
        if (this.closed)
            return;

        this.styleRegistry.finish();
        this.closed = true;
    }

    private void startSection ()
    {
        // Closing any open section first means at most one section is open at a time.
        this.endSection();

        this.currentSection = new Paragraph();
        // CSS is applied only when no nesting level has been entered since the current scope was
        // created, so a scope does not leak into deeper blocks.
        if (this.nestingDepth == this.cssScope.getDepth())
            StyleApplier.apply(this.cssScope, this.paraProps);
        // Attributes from the enclosing nested block are applied only inside a nesting level.
        if (this.nestingDepth > 0)
            this.contextStack.applyParagraphAttributes(this.paraProps);

        this.addElement(this.currentSection);
    }

    public void endSection ()
    {
        if (this.currentSection != null)
        {
            // Paragraph properties are taken from paraProps when the section closes, so attribute
            // changes made while it is open still apply to it.
            ParagraphProperties pProps = this.paraProps.toParagraphProperties();
            // A non-negative registry id means a list is active. The paragraph then gets a list
            // reference with that id and the current entry's level, and it is recorded in the
            // registry.
            if (this.styleRegistry.getCurrentId() >= 0)
            {
                ListReference listReference = new ListReference();
                listReference.setLevel(this.styleRegistry.getCurrentEntry().getLevel());
                listReference.setId(this.styleRegistry.getCurrentId());
                pProps.setListReference(listReference);

                this.styleRegistry.updateProperties(pProps);
                this.styleRegistry.addParagraph(this.currentSection);
            }
            this.currentSection.setProperties(pProps);
        }

        // Safe to call with no open section; it only clears the reference.
        this.currentSection = null;
    }

    public void addElement (BlockElement element)
    {
        // Without a container, elements go to the body, which must already exist through
        // ensureRootElement.
        if (this.currentContainer != null)
            this.currentContainer.addElement(element);
        else
            this.rootElement.addElement(element);
    }

    public void addText (final String text)
    {
        // Text reported while the ignore flag is set is discarded entirely.
        if (this.isIgnoreTextFlag())
        {
            return;
        }

        Run run = new Run();
        Text runText = new Text();
        runText.setText(text);

        run.addText(runText);

        RunProperties runProps = this.charProps.toRunProperties();
        // A run gets properties only when charProps yields some; otherwise it relies on the
        // default style.
        if (runProps != null)
            run.setProperties(runProps);

        this.addContent(run);
    }

    public void addLineBreak ()
    {
        // Unlike addText, line breaks are not suppressed by the ignore-text flag.
        Run run = new Run();
        run.setBreakType(1); // 1 means explicit line break
        run.setBreakClear(0);

        RunProperties runProps = this.charProps.toRunProperties();
        if (runProps != null)
            run.setProperties(runProps);

        this.addContent(run);
    }

    public void addTable ()
    {
        // An open table is reused, so repeated calls add more runs for the same table until
        // endTable.
        if (this.currentTable == null)
            this.currentTable = new Table();

        TableProperties tableProps = this.tableProps.toTableProperties();
        if (tableProps != null)
            this.currentTable.setProperties(tableProps);

        Run run = new Run();
        run.setTable(this.currentTable);

        RunProperties runProps = this.charProps.toRunProperties();
        if (runProps != null)
            run.setProperties(runProps);

        this.addContent(run);
    }

    public void endTable ()
    {
        // The next table call or table content starts a new Table.
        this.currentTable = null;
    }

    public void addContent (Content content)
    {
        // Add a content into section or table cell.
        if (this.currentField != null)
        {
            // The table flag takes precedence over an open field. Inside a table, content goes to
            // the cell or column even while a field is current.
            if (this.isTableFlag())
            {
                this.addTableContent(content);
            }
            else
            {
                this.currentField.addContent(content);
            }
        }
        else
        {
            if (this.isTableFlag())
            {
                this.addTableContent(content);
            }
            else
            {
                // Top-level content opens a section lazily, so a section exists only once
                // something is written into it.
                if (this.currentSection == null)
                    this.startSection();
                this.currentSection.addContent(content);
            }
        }

    }

    private void addTableContent (Content content)
    {
        // Table content without an open table creates one on demand.
        if (this.currentTable == null)
            this.currentTable = new Table();

        // The cell flag chooses between the current cell and the current column. Either is created
        // when the table has none yet.
        if (this.isTableCellFlag())
        {
            TableCell cell = this.currentTable.getCurrentCell();
            if (cell == null)
            {
                cell = new TableCell();
                this.currentTable.addCell(cell);
            }
            cell.addContent(content);

            // Check default cell/column width
            this.tableProps.setCellWidth(this.getDefaultFontSize());
        }
        else
        {
            TableColumn column = this.currentTable.getCurrentColumn();
            if (column == null)
            {
                column = new TableColumn();
                this.currentTable.addColumn(column);
            }
            column.addContent(content);
            // Check default cell/column width
            if (this.tableProps.getColumnWidth() == Float.MIN_VALUE)
                this.tableProps.setColumnWidth(this.getDefaultFontSize());
        }
    }

    private float getDefaultFontSize ()
    {
        float size = this.charProps.getFontSize();
        // A non-positive size falls back to 10; for example, 0 gives 10 and 12 stays 12.
        if (size <= 0.0f)
            size = 10;
        return size;
    }

    public void addStyledText (String text)
    {
        // Inside <title>, text becomes the document title only when the title-text flag is also
        // set. Outside both the title and the body, text is dropped.
        if (this.isTitleFlag())
        {
            if (this.isTitleTextFlag())
                this.document.getCoreProperties().setTitle(text);
        }
        else if (this.isBodyFlag())
            this.addText(text);
    }

    public void addRawText (String text)
    {
        // Sets the title without checking any flag, replacing any earlier title.
        this.document.getCoreProperties().setTitle(text);
    }

    public void setTitleFlag (boolean flagValue)
    {
        this.setFlag(FLAG_TITLE, flagValue);
    }

    public boolean isTitleFlag ()
    {
        return this.getFlag(FLAG_TITLE);
    }

    public void setTitleTextFlag (boolean flagValue)
    {
        this.setFlag(FLAG_TITLE_TEXT, flagValue);
    }

    public boolean isTitleTextFlag ()
    {
        return this.getFlag(FLAG_TITLE_TEXT);
    }

    public void setFlagBit4 (boolean flagValue)
    {
        this.setFlag(FLAG_BIT4, flagValue);
    }

    public boolean isFlagBit4 ()
    {
        return this.getFlag(FLAG_BIT4);
    }

    public void setBodyFlag (boolean flagValue)
    {
        this.setFlag(FLAG_BODY, flagValue);
    }

    public boolean isBodyFlag ()
    {
        return this.getFlag(FLAG_BODY);
    }

    public void setFlagBit16 (boolean flagValue)
    {
        this.setFlag(FLAG_BIT16, flagValue);
    }

    public boolean isFlagBit16 ()
    {
        return this.getFlag(FLAG_BIT16);
    }

    public void setFlagBit32 (boolean flagValue)
    {
        this.setFlag(FLAG_BIT32, flagValue);
    }

    public boolean isFlagBit32 ()
    {
        return this.getFlag(FLAG_BIT32);
    }

    public void setFlagBit64 (boolean flagValue)
    {
        this.setFlag(FLAG_BIT64, flagValue);
    }

    public boolean isFlagBit64 ()
    {
        return this.getFlag(FLAG_BIT64);
    }

    public void setFlagBit128 (boolean flagValue)
    {
        this.setFlag(FLAG_BIT128, flagValue);
    }

    public boolean isFlagBit128 ()
    {
        return this.getFlag(FLAG_BIT128);
    }

    public void setTableFlag (boolean flagValue)
    {
        this.setFlag(FLAG_TABLE, flagValue);
    }

    public boolean isTableFlag ()
    {
        return this.getFlag(FLAG_TABLE);
    }

    public void setTableCellFlag (boolean flagValue)
    {
        this.setFlag(FLAG_TABLE_CELL, flagValue);
    }

    public boolean isTableCellFlag ()
    {
        return this.getFlag(FLAG_TABLE_CELL);
    }

    public void setIgnoreTextFlag (boolean flagValue)
    {
        this.setFlag(FLAG_IGNORE_TEXT, flagValue);
    }

    public boolean isIgnoreTextFlag ()
    {
        return this.getFlag(FLAG_IGNORE_TEXT);
    }

    private void setFlag (short flag, boolean flagValue)
    {
        // Sets or clears just the given bit. For example, flags 0x108 (body and table) with
        // setTableFlag(false) become 0x08.
        if (flagValue)
            this.flags |= flag;
        else
            this.flags &= ~flag;
    }

    private boolean getFlag (short flag)
    {
        // True when the bit is set, whatever the other bits hold.
        return (this.flags & flag) != 0;
    }

     public void beginNesting ()
     {
         // A nested block takes the current CSS scope only when it opens at that scope's depth.
         NestedBlock nestedElement = this.contextStack.createNestedBlock();
         // At the depth of the current CSS scope, apply it to the nested block's paragraph attributes.
         if (this.nestingDepth == this.cssScope.getDepth())
             StyleApplier.apply(this.cssScope, this.contextStack.getParagraphAttributes());

         this.addElement(nestedElement);
         // The depth rises after the block is added, so scopes created inside it record a greater
         // depth than the current one.
         this.nestingDepth++;
     }

     public void endNesting ()
     {
            // Calls must pair with beginNesting, since the depth is decremented without a check.
            this.contextStack.endNestedBlock();
         this.nestingDepth--;
     }

    public void pushStyleSource (StyleSource source)
    {
        this.contextStack.pushSource(source);
    }

    public void popStyleSource ()
    {
        this.contextStack.popSource();
    }

    public void beginContainer (StyleSource source)
    {
        // The open section is closed so that no further content continues it inside the container.
        this.endSection();
        this.currentContainer = this.contextStack.createContainer(source);
    }

    public void endContainer ()
    {
        this.contextStack.endContainer();

    }

    public void setCurrentContainer (Container container)
    {
        this.currentContainer = container;
    }

    public void saveCharProps ()
    {
        // A clone is pushed, so later changes to the current attributes do not alter the saved
        // copy.
        this.charPropsStack.push(this.charProps.clone());
    }

    public void restoreCharProps ()
    {
        // Restoring with an empty stack keeps the current attributes unchanged.
        if (!this.charPropsStack.empty())
            this.charProps = (com.tf.writefilter.html.im.tempobjs.CharacterAttributes)this.charPropsStack.pop();
    }

    public com.tf.writefilter.html.im.tempobjs.CharacterAttributes getCharProps ()
    {
        return this.charProps;
    }

    public void setBold (boolean value)
    {
        this.charProps.setBold(value);
    }

    public void setItalic (boolean value)
    {
        this.charProps.setItalic(value);
    }

    public void setUnderline (boolean value)
    {
        // Underline is stored as a numeric style, with 0 meaning none.
        if (value)
            this.charProps.setUnderline((short) 2);
        else
            this.charProps.setUnderline((short) 0);
    }

    public void setStrike (boolean value)
    {
        // Strike and subscript share the effect field. Setting one replaces the other, and passing
        // false clears whichever effect is set.
        if (value)
            this.charProps.setEffect((short) 5);
        else
            this.charProps.setEffect((short) 0);
    }

    public void setSubscript (boolean value)
    {
        if (value)
            this.charProps.setEffect((short) 4);
        else
            this.charProps.setEffect((short) 0);
    }

    public void setFontName (String fontName)
    {
        this.charProps.setFontName(fontName);
    }

    public void setColor (Color color)
    {
        this.charProps.setColor(color);
    }

    public void saveTableProps ()
    {
        // Pushes a fresh set of table properties, which restoreTableProps makes current.
        this.tablePropsStack.push(new com.tf.writefilter.html.im.tempobjs.TableAttributes());
    }

    public void restoreTableProps ()
    {
        // Restores the attributes pushed by saveTableProps. An empty stack leaves the current ones
        // in place.
        if (!this.tablePropsStack.empty())
            this.tableProps = (com.tf.writefilter.html.im.tempobjs.TableAttributes)this.tablePropsStack.pop();
    }

    public com.tf.writefilter.html.im.tempobjs.TableAttributes getTableProps ()
    {
        return this.tableProps;
    }

    public void registerStyle (CssRule style)
    {
        // A second rule with the same selector name replaces the first.
        this.cssRulesByName.put(style.getSelectorName(), style);
    }

    public CssRule getStyleByName (String styleName)
    {
        return (CssRule)this.cssRulesByName.get(styleName);
    }

    public void registerStyleByKey (String selector, CssRule style)
    {
        this.cssRulesByKey.put(selector, style);
    }

    public CssRule getStyleByKey (String selector)
    {
        return (CssRule)this.cssRulesByKey.get(selector);
    }

    public boolean applyPendingStyles ()
    {
        if (this.rootElement == null)
        {
            return false;
        }

        // Opening and closing a section flushes the paragraph properties of any open section. It
        // also leaves an empty trailing section in the body or container.
        this.startSection();
        this.endSection();

        int size = this.rootElement.getElementCount();
        // With a single element, the first paragraph content or the nested block is marked as
        // first. A lone paragraph without content returns false.
        if (size == 1)
        {
            BlockElement item = this.rootElement.getFirstElement();
            if (item instanceof Paragraph)
            {
                Paragraph section = (Paragraph)item;
                if (section.getContentCount() == 0)
                    return false;

                section.getFirstContent().setFirst(true);
            }
            else
                ((NestedBlock)item).setFirst(true);
        }
        else if (size > 1)
            this.rootElement.getFirstElement().setFirst(true);
        else
        {
            // Reached when the body holds no elements, for example when the flushed section went
            // into a current container instead of the body.
            System.err.println("일어날 수 없는 일이야!!!!");
            return false;
        }

        // An empty last paragraph is itself marked as last; otherwise its last content is. A last
        // element that is not a paragraph is treated as a NestedBlock.
        if (this.rootElement.getLastElement() instanceof Paragraph)
        {
            Paragraph section = (Paragraph)this.rootElement.getLastElement();
            if (section.getContentCount() == 0)
                section.setLast(true);
            else
                section.getLastContent().setLast(true);
        }
        else
            ((NestedBlock)this.rootElement.getLastElement()).setLast(true);

        return true;
    }

    public void beginField (Field field)
    {
        // Add the field itself and make current field from it.
        this.addContent(field);
        // The field is made current only after it is added, so it lands in the section or table
        // rather than inside itself.
        this.currentField = field;
    }

    public void endField ()
    {
        this.currentField = null;
    }

    public IdCounter getStyleIdCounter ()
    {
        return this.styleIdCounter;
    }

    public void setStyleIdCounter (IdCounter counter)
    {
        this.styleIdCounter = counter;
    }

    public DefaultState getDefaultState ()
    {
        return this.defaultState;
    }

    public void setDefaultState (DefaultState defaultState)
    {
        this.defaultState = defaultState;
    }

    public StyleRegistry getStyleRegistry ()
    {
        return this.styleRegistry;
    }

    public ContextStack getContextStack ()
    {
        return this.contextStack;
    }

    public NHNManager getNHNManager ()
    {
        return this.nhnManager;
    }

    public com.tf.writefilter.html.im.tempobjs.ParagraphAttributes getParaProps ()
    {
        return this.paraProps;
    }

    public void saveParaProps ()
    {
        this.paraPropsStack.push(this.paraProps.clone());
    }

    public void restoreParaProps ()
    {
        if (!this.paraPropsStack.empty())
        {
            this.paraProps = (com.tf.writefilter.html.im.tempobjs.ParagraphAttributes)this.paraPropsStack.pop();
        }
    }

    public CssScope newCssScope (StyleSource parent)
    {
        // The new scope records the current nesting depth as its own.
        CssScope newScope = new CssScope(parent);
        newScope.setDepth(this.nestingDepth);
        // A scope already open at the same depth becomes the child. Lookups then fall back to it,
        // and its CSS set is merged into the new scope's.
        if (this.cssScope.getDepth() == this.nestingDepth)
            newScope.setChild(this.cssScope);
        // The previous scope is kept on the stack so popCssScope can return to it.
        this.cssScopeStack.push(this.cssScope);
        this.cssScope = newScope;
        return this.cssScope;
    }

    public CssScope popCssScope ()
    {
        // The initial scope is never popped; with an empty stack nothing changes and null is
        // returned.
        if (this.cssScopeStack.empty())
            return null;

        CssScope oldScope = this.cssScope;
        this.cssScope = (CssScope)this.cssScopeStack.pop();
        return oldScope;
    }

    public CssScope getCssScope ()
    {
        return this.cssScope;
    }

    public Configuration getConfiguration ()
    {
        return this.configuration;
    }

    public Style createDefaultStyle ()
    {
        // The default "Normal" style has zero spacing before and after, uses Gulim for ASCII, East
        // Asian and high-ANSI text, and its paragraph properties name the NormalWeb style.
        ParagraphStyle normal = new ParagraphStyle();
        normal.setStyleId("Normal");
        normal.setName("Normal");
        normal.setDefault(true);

        ParagraphProperties pProps = new ParagraphProperties();
        pProps.setStyleId(NORMAL_WEB_STYLE);
        pProps.setSpaceBefore(0, 0);
        pProps.setSpaceAfter(0, 0);
        normal.setParagraphProperties(pProps);

        RunProperties runProps = new RunProperties();
        runProps.setAsciiFont("Gulim");
        runProps.setEastAsiaFont("Gulim");
        runProps.setHighAnsiFont("Gulim");
        pProps.setRunProperties(runProps);

        return normal;
    }
}
