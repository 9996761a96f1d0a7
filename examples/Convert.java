/*
 * Imports the HTML file at args[0], prints the model's bytes decoded as UTF-8, then writes each
 * table as HTML through the inherited writeTable. Only two places are searched for tables: blocks
 * of the body and runs directly inside a body paragraph. All tables share one context, built with
 * table indent tracking off.
 */
import com.tf.io.XFile;
import com.tf.writefilter.html.ex.ExportContext;
import com.tf.writefilter.html.ex.HtmlOutput;
import com.tf.writefilter.html.ex.StyleResolver;
import com.tf.writefilter.html.ex.TableExporter;
import com.tf.writefilter.html.im.HtmlImporter;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.WordDocument;
import com.tf.writefilter.xmlmodel.wx.Body;

import java.io.StringWriter;

/**
 * Imports the HTML file named on the command line, prints the document model as XML, then each
 * table of the body as HTML. A subclass of TableExporter, to reach its writeTable.
 */
public class Convert extends TableExporter {
    public static void main(String[] args) throws Exception {
        HtmlImporter importer = new HtmlImporter();
        importer.parseFile(new XFile(args[0]), null);
        System.out.println(new String(importer.toBytes(), "UTF-8"));

        WordDocument document = (WordDocument) importer.getModel();
        // One context, built from the document's style sheet, is passed to every table printed
        // below.
        ExportContext context = new ExportContext(new StyleResolver(document.getStyleSheet()), false);
        Body body = document.getBody();
        for (int i = 0; i < body.getElementCount(); i++) {
            BlockElement block = body.getElement(i);
            if (block instanceof Table) {
                print((Table) block, context);
            } else if (block instanceof Paragraph) {
                Paragraph paragraph = (Paragraph) block;
                for (int j = 0; j < paragraph.getContentCount(); j++) {
                    // A run is checked only when it sits directly in a top-level paragraph.
                    if (paragraph.getContent(j) instanceof Run && ((Run) paragraph.getContent(j)).getTable() != null) {
                        print(((Run) paragraph.getContent(j)).getTable(), context);
                    }
                }
            }
        }
    }

    private static void print(Table table, ExportContext context) throws Exception {
        StringWriter html = new StringWriter();
        // Each table gets a new StringWriter and HtmlOutput, so its first tag is written without a
        // leading newline.
        writeTable(table, new HtmlOutput(html), context);
        System.out.println(html);
    }
}
